/*
 * Keeps process-wide permission state in a lazily created singleton: the application context, an
 * ErrorReporter config, a ConfigProvider of rules, the current page name and the last popup.
 * Static tables map permission ids to display names and to AutoPermission entries. configure
 * stores the context, app name and package name and rebuilds the id map, while init stores the
 * context and config and then starts loading, downloading and tracking. The open methods forward
 * to PermissionListHelper to launch list screens from an Activity or a Fragment. Config getters
 * return fixed defaults while no config is set.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.cmshow.PopupHelper;
import com.imusic.ringshow.accessibilitysuper.permissionfix.WindowStateChecker;
import com.imusic.ringshow.accessibilitysuper.ui.PopupInfo;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.ErrorReporter;
import com.test.rommatch.service.PermissionDownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ToastHelper;
import unnamed.ConfigProvider;
import unnamed.DialerRequestHelper;
import unnamed.PermissionRule;

/**
 * 权限管理
 */
public class PermissionManager {

    /**
     * These fields are static and only configure assigns them, so they stay empty until it runs;
     * buildSettingsIntent reads packageName directly.
     */
    private static String appName = "";
    private static String packageName = "";

    public static String getAppName(){
        return appName;
    }

    public static String getPackageName2(){
        return packageName;
    }

    //所有权限
    public static final int ID_FLOAT_WINDOW = 1;  //悬浮窗
    public static final int ID_AUTO_START = 3;  //自启动
    public static final int ID_NOTIFICATION_ACCESS = 2;  //通知使用权
    public static final int ID_MODIFY_RINGTONE = 31;//修改系统设置
    public static final int ID_LOCKSCREEN = 32; //锁屏显示
    /**
     * ID_BACKGROUND_JUMP and ID_BACKGROUND_POPUP share the value 100, so both address the same
     * name entry.
     */
    public static final int ID_BACKGROUND_JUMP = 100;  //允许后台弹出界面
    public static final int ID_BACKGROUND_POPUP = 100;  //允许后台弹出界面

    public static final int ID_ITEM_LIMIT = 10;

    /**
     * Being a LinkedHashMap, it iterates in the order configure inserted entries; a repeated id
     * replaces the earlier value but keeps the first position.
     */
    public static final HashMap<Integer, AutoPermission> permissionsById = new LinkedHashMap<>();

    public static ArrayList<AutoPermission> permissionList;

    /**
     * Raw map with autoboxed Integer keys; getPermissionName casts the value to String and yields
     * null for an id that was never put here.
     */
    public static ArrayMap permissionNames = new ArrayMap();

    static {
        // The floating-window label is chosen once, when the class loads, so later changes to the
        // channel flag do not affect it.
        permissionNames.put(ID_FLOAT_WINDOW, DeviceFlagHelper.isChannelFlag()
                ? "显示在其他应用上层或悬浮窗" : "悬浮窗");
        permissionNames.put(ID_AUTO_START, "自启动");
        permissionNames.put(ID_NOTIFICATION_ACCESS, "通知使用权");
        permissionNames.put(ID_MODIFY_RINGTONE, "修改系统设置");
        permissionNames.put(ID_LOCKSCREEN, "锁屏显示");
        permissionNames.put(ID_BACKGROUND_JUMP, "后台弹出界面");
        permissionNames.put(-1, "默认应用");

    }

    /**
     * Starts as true; both accessors synchronize on the class.
     */
    private static volatile boolean initialized = true;

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static String getPermissionName(int id) {
        return (String) permissionNames.get(id);
    }

    public static synchronized void setInitialized(boolean init) {
        initialized = init;
    }

    private static PermissionManager instance;
    private Context context;
    private ErrorReporter config;
    private boolean enabled = true;
    private String currentPage;    //当前在哪个界面

    /**
     * Creates the instance on first call, and every later call returns that object, so its fields
     * persist across callers.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }
    private ConfigProvider configProvider;
    private PopupHelper popupWindow;

    public Context getContext() {
        return context;
    }

    public String getConfigName() {
        if (config != null) {
            return config.getName();
        }
        return "";
    }

    public Intent buildSettingsIntent() {
        Intent intent = new Intent();

        // The two branches cover every SDK level. From 9 up, the app-details settings screen is
        // opened with a package URI; at 8 and below, an explicit settings component is used with
        // the package passed as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", PermissionManager.packageName, null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", PermissionManager.packageName);
        }

        return intent;
    }

    public boolean isLimitedMode(){
        if(config != null){
            return config.isLimited();
        }
        return false;
    }

    /***
     * 打开权限列表页面
     * @param activity
     * @param requestCode
     */
    private void startPermissionPage(Activity activity, int requestCode,boolean showLow,boolean isAll) {
        // The two helper calls take showLow and requestCode in different orders, so swapping them
        // when editing would pass the wrong values.
        if(isAll){
            PermissionListHelper.startDataListActivity(activity,requestCode,showLow);    //isAll 为权限列表，为true
        }else {
            PermissionListHelper.startLimitedListActivity(activity,showLow,requestCode);      //isAll 为权限列表，为false
        }
    }

    public void openDataList(Activity activity,int requestCode,boolean showLow){
        startPermissionPage(activity,requestCode,showLow,true);
    }

    /***
     * 从fragment打开权限列表页面
     * @param fragment
     * @param requestCode
     */
    private void startPermissionPageFromFragment(Fragment fragment, int requestCode,boolean showLow,boolean isAll) {
        if(isAll){
            PermissionListHelper.startDataListFromFragment(fragment,requestCode,showLow);    //isAll 为权限列表，为true
        }else {
            PermissionListHelper.startLimitedListFromFragment(fragment,showLow,requestCode);      //isAll 为权限列表，为false
        }
    }

    /***
     *  打开全部权限列表
     * @param activity
     * @param requestCode
     */
    public void openPermissionPage(Activity activity, int requestCode) {
        // Always opens the full data list with showLow set to true.
        startPermissionPage(activity, requestCode,true,true);
    }
    /***
     *  显示全部权限
     * @param fragment
     * @param requestCode
     */
    public void openDataListFromFragment(Fragment fragment, int requestCode,boolean showLow) {
        startPermissionPageFromFragment(fragment,requestCode,showLow,true);
    }

    /***
     *  从fragment打开全部权限列表
     * @param fragment
     * @param requestCode
     */
    public void openLimitedListFromFragment(Fragment fragment,int requestCode) {
        // Passes isAll and showLow as true, so it follows the same data-list path as
        // openDataListFromFragment called with showLow true.
        startPermissionPageFromFragment(fragment,requestCode,true,true);
    }

    /**
     * 打开权限列表
     *
     * @param activity
     */
    public void openPermissionListForResult(Activity activity, int requestCode,int permissionId) {
        PermissionListHelper.startPermissionListActivity(activity,permissionId,requestCode);
    }

    /**
     * 打开权限列表
     */
    public void openPermissionFromFragment(Fragment fragment, int requestCode,int permissionId) {
        PermissionListHelper.startListFromFragment(fragment,permissionId,requestCode);
    }

    /**
     * Nothing but the context changes when the context is null. Otherwise the map is cleared
     * before refilling so ids from an earlier call do not linger, and permissions must then be
     * non-null. permissionList keeps the given list object. The method returns this for chaining.
     */
    public PermissionManager configure(Context applicationContext, ArrayList<AutoPermission> permissions) {
        this.context = applicationContext;
        if (this.context != null) {
            PermissionManager.appName =  ToastHelper.getAppName(context.getApplicationContext(), this.context.getApplicationContext().getPackageName());
            PermissionManager.packageName = this.context.getApplicationContext().getPackageName();

            permissionsById.clear();
            PermissionManager.permissionList = permissions;
            for (int i = 0; i < permissions.size(); i++) {
                permissionsById.put(permissions.get(i).getId(), permissions.get(i));
            }
        }
        return this;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getConfigTitle() {
        if (config != null) {
            return config.getTitle();
        }
        return "";
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Reads the config's map, not the static permissionsById. When no map exists, a new empty
     * HashMap is returned on each call, so entries put into it are not kept.
     */
    public Map<Integer, AutoPermission> getPermissionsById() {
        if (config != null) {
            if(config.getPermissionMap() != null){
                return config.getPermissionMap();
            }
        }
        return new HashMap<>();
    }

    public void setConfigProvider(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    public int getConfigVersion() {
        if (config != null) {
            return config.getVersion();
        }
        return 0;
    }

    /**
     * Stores the context and config before the loads start, so code they reach through getContext
     * or the config getters sees the new values. The download is started with both extra arguments
     * null.
     */
    public void init(Context applicationContext, ErrorReporter reporter) {
        context = applicationContext;
        config = reporter;

        PermissionListHelper.loadPermissions(applicationContext);
        PermissionDownloadService.startDownload(applicationContext,null,null);
        SensorsTracker.uploadUserData();
    }

    public ConfigProvider getConfigProvider() {
        return configProvider;
    }

    /**
     * 权限页面是否已经加载完成
     * @return
     */
    public boolean isPermissionsLoaded() {
        return PermissionListHelper.isLoaded();
    }

    /**
     * Each call replaces popupWindow with a new helper without dismissing the previous one, so
     * dismissPopup reaches only the latest popup. Nothing is shown while context is null.
     */
    public void showPopup(PopupInfo info, DialerRequestHelper.FinishListener listener){
        if(context != null){
            popupWindow = new PopupHelper(40, 0);
            popupWindow.setFinishListener(listener);
            popupWindow.show(context, info);
        }
    }

    /**
     * @param enable
     */
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     *
     * @param id  权限id
     * @return
     */
    public boolean isPermissionGranted(int id, Context context){
        // Uses the stored context with the same granted test as PermissionListHelper, where state 3
        // means granted.
        return WindowStateChecker.getPermissionState(getContext(), id, 2) == 3;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 当前配置文件是否允许当前手机机型
     * @return 没有配置时返回 true
     */
    public boolean isConfigAllowed(){
        // Defaults differ by getter: with no config this returns true, isLimitedMode returns
        // false, getConfigVersion returns 0 and the text getters return empty strings.
        if(config != null){
            return config.isAllowed();
        }

        return true;
    }

    /**
     * The first rule whose type equals id wins. The result is null when there is no provider, no
     * rule list or no match.
     */
    public Intent getIntentByType(int id){
        if(configProvider != null && configProvider.getRules() != null){
            for (PermissionRule rule : configProvider.getRules()) {
                if(rule.getType() == id){
                    return rule.getIntentBean().toIntent();
                }
            }
        }
        return  null;
    }

    public void dismissPopup(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }

    public String getConfigDescription() {
        if (config != null) {
            return config.getDescription();
        }
        return "";
    }
}
