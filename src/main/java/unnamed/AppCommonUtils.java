/*
 * Static helpers built on the application object that AppModuleService supplies: app and package
 * names, strings derived from the device id, a global bus post, the RuntimeConfig flags, and
 * permission dialogs. The dialogs pass the user's choice either to openAppSettings or to a
 * PermissionUtils rationale callback, and every button click is reported through
 * SensorsDataAutoTrackHelper.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.app.StringCipher;
import com.obraren.business.service.AppModuleService;
import com.obraren.tool.core.bus.LiveDataBus;
import com.obraren.tool.utils.DeviceIdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App常用方法集合
 *
 */
public class AppCommonUtils {

    private AppCommonUtils() {
    }

    /**
     * 打开App的安装设置
     */
    public static void openAppSettings() {
        // This starts the activity from the application context, so the new-task flag is required.
        // The intent's action and the uri prefix placed before the package name both come from
        // StringCipher.
        Context application = getApplication();
        Intent intent = new Intent(StringCipher.encrypt(""));
        intent.setData(Uri.parse(StringCipher.encrypt("") + application.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    /**
     * 获取用户app名字
     *
     * @param context context
     * @return {pkg name: app name}
     */
    public static Map<String, String> getUserAppNames(Context context) {
        Map<String, String> map = new HashMap<>();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            //获取到所有安装了的应用程序的信息
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            //遍历每一个应用程序的信息
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                int flags = packageInfo.applicationInfo.flags;
                // Keeps only packages whose FLAG_SYSTEM bit is clear; the masked value is either 0
                // or the flag, so this test is the same as checking for 0.
                if ((flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {   //不等于0，就代表是系统自带的应用
                    String packagName = packageInfo.packageName;

                    CharSequence appName = pm.getApplicationLabel(packageInfos.get(i).applicationInfo);
                    // Skips apps whose label is just their package name, so the map holds only
                    // apps with a real label; a null context yields an empty map.
                    if (!appName.equals(packagName)) {
                        map.put(packagName, String.valueOf(appName));
                    }
                }
            }
        }

        return map;
    }


    /**
     * 获取应用程序名称
     */
    public synchronized static String getAppName(Context context) {
        // Resolves the label resource of this app's own package. Any failure, such as a label
        // given as plain text with labelRes 0, is printed and returns null.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Application getApplication() {
        // Every context-using helper here depends on this value, which comes from the build config
        // registered with AppModuleService.
        return AppModuleService.get().getAppBuildConfig().getApplicationContext();
    }

    public static Application getApplicationContext() {
        return getApplication();
    }

    /**
     * 发出全局的Bus消息
     *
     * @param key Bus
     */
    public static void postBusEvent(String key) {
        // Posts the key as the value on one fixed bus channel named by StringCipher, so every
        // observer of that channel receives every key.
        LiveDataBus.post(StringCipher.encrypt(""), key);
    }

    public static String getFormattedPrefix() {
        Context context = getApplication();
        String deviceId = DeviceIdUtils.getDeviceId(context);
        // The device id must have at least 4 characters, or substring throws. Only its first 4
        // characters fill the format: for a device id abcdef12 that is abcd.
        return String.format(StringCipher.encrypt(""), deviceId.substring(0, 4));
    }

    public static boolean isRestricted() {
        return RuntimeConfig.isEnabled();
    }

    public static void showDialog(final Context context, String permissionsMessage) {
        showDialogWithFinish(context, permissionsMessage, false);
    }

    public static void showDialogWithFinish(final Context context, String permissionsMessage, final boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringCipher.encrypt(""));
        builder.setMessage(permissionsMessage);
        // Both buttons dismiss the dialog and then finish the hosting activity when finish is set;
        // only the positive button goes on to openAppSettings.
        final AlertDialog.Builder finalBuilder = builder.setNegativeButton(StringCipher.encrypt(""),
                (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    if (finish) {
                        Activity activity = ActivityUtils.getActivityByContext(context);
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                });
        finalBuilder.setPositiveButton(StringCipher.encrypt(""),
                (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    if (finish) {
                        Activity activity = ActivityUtils.getActivityByContext(context);
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    openAppSettings();
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                });
        // Not cancelable, so neither back nor an outside tap closes it, and the user must pick a
        // button.
        builder.setCancelable(false);
        builder.show();
    }

    public static void showPermissionRationale(Activity activity, String message, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringCipher.encrypt(""))
                .setMessage(message)
                .setPositiveButton(StringCipher.encrypt(""),
                        (dialog, which) -> {
                            // again(true) has PermissionUtils request the permissions again, and
                            // again(false) drops the request.
                            shouldRequest.again(true);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        })
                .setNegativeButton(StringCipher.encrypt(""),
                        (dialog, which) -> {
                            shouldRequest.again(false);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        })
                .show();
    }

    public static String getSuffix() {
        Context application = AppCommonUtils.getApplication();
        String deviceId = DeviceIdUtils.getDeviceId(application);
        // Returns the rest of the device id after its first 4 characters, so together with
        // getFormattedPrefix it splits the id; for abcdef12 this gives ef12.
        return deviceId.substring(4);
    }

    public static boolean isNormalState() {
        // Normal only when both RuntimeConfig's enabled flag and its cached flag are off.
        return !RuntimeConfig.isEnabled() && !RuntimeConfig.isCachedFlagOn();
    }
}
