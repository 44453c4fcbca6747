/*
 * Builds and serves the permission lists that the repair screens show, picks from device checks
 * which permissions apply, reports their states and launches PermissionListActivity.
 * loadPermissions fills the two shared static lists, limitedPermissions and allPermissions. It
 * takes them from the config loader or, without config, from getSupportedPermissions and
 * getDefaultPermissions, then hands allPermissions to PermissionManager.configure and sets loaded.
 * The state queries walk those lists through WindowStateChecker. The launchers put one of the
 * lists, or a single id, into the intent. All state is static and shared by every caller, and the
 * lists hold loaded data only once isLoaded returns true.
 */
package com.test.rommatch.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.WindowStateChecker;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.IntentKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PermissionConfigLoader;
import unnamed.VivoModelChecker;

import static com.test.rommatch.util.PermissionManager.ID_AUTO_START;
import static com.test.rommatch.util.PermissionManager.ID_BACKGROUND_JUMP;
import static com.test.rommatch.util.PermissionManager.ID_FLOAT_WINDOW;
import static com.test.rommatch.util.PermissionManager.ID_LOCKSCREEN;
import static com.test.rommatch.util.PermissionManager.ID_MODIFY_RINGTONE;
import static com.test.rommatch.util.PermissionManager.ID_NOTIFICATION_ACCESS;

/**
 * 权限相关
 */
public class PermissionListHelper {

    private static final String TAG = "\u1e4f";

    /**
     * Extra key for a whole list; the list launchers put allPermissions or limitedPermissions
     * under it.
     */
    private static final String DATA_LIST_KEY = "dataListKey";   //传参数的用的key

    /**
     * Extra key for a single permission id, used only by the launchers that open the screen for
     * one permission.
     */
    private static final String DATA_ID_KEY = "dataIdKey";    //传参数的用的key

    /**
     * 受限模式下展示的权限列表
     */
    private static ArrayList<AutoPermission> limitedPermissions = new ArrayList<>();
    /**
     * 完整模式下展示的权限列表
     */
    private static ArrayList<AutoPermission> allPermissions = new ArrayList<>();

    /**
     * 权限组
     */
    private static Map<String, List<String>> permissionGroups = new HashMap<>();

    private static List<String> pendingPermissions = new ArrayList<>(); //待开启的权限

    /**
     * Becomes true only after the loadPermissions callback has filled both lists and called
     * configure. Nothing in this class sets it back to false.
     */
    public static boolean isLoaded() {
        return loaded;
    }

    private static boolean loaded = false;

    static {  //初始化时必须初始化的地方

        // These groups back isGroupGranted, and a group missing from this map counts as granted.
        // Members of the phone and activity-recognition groups depend on the running SDK.
        List<String> storageList = new ArrayList<>();
        // The storage group holds the two external-storage permissions on every SDK.
        storageList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        storageList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The phone group has these five permissions on every SDK, and the O branch below adds two
        // more.
        List<String> phoneList = new ArrayList<>();
        phoneList.add(Manifest.permission.READ_CALL_LOG);
        phoneList.add(Manifest.permission.WRITE_CALL_LOG);
        phoneList.add(Manifest.permission.READ_PHONE_STATE);
        phoneList.add(Manifest.permission.CALL_PHONE);
        phoneList.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
        // READ_PHONE_NUMBERS and ANSWER_PHONE_CALLS exist only from Android 8.0 (O), so they are
        // added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            phoneList.add(Manifest.permission.READ_PHONE_NUMBERS);
            phoneList.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }

        List<String> contactsList = new ArrayList<>();
        contactsList.add(Manifest.permission.GET_ACCOUNTS);
        contactsList.add(Manifest.permission.READ_CONTACTS);
        contactsList.add(Manifest.permission.WRITE_CONTACTS);

        // Keys are the platform's permission_group constants, so callers pass those same strings
        // to isGroupGranted.
        permissionGroups.put(Manifest.permission_group.STORAGE, storageList);
        permissionGroups.put(Manifest.permission_group.PHONE, phoneList);
        permissionGroups.put(Manifest.permission_group.CONTACTS, contactsList);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            List<String> activeList = new ArrayList<>();
            // Given as a string literal because the constant exists only from API 29 (Q). The
            // group is registered only on Q and up.
            activeList.add("android.permission.ACTIVITY_RECOGNITION");
            permissionGroups.put(Manifest.permission_group.ACTIVITY_RECOGNITION, activeList);
        }
    }


    /**
     * 是否可以打开窗体权限
     *
     * @return
     */
    public static boolean isWindowPermissionNeeded() {
        // True only when every limited-mode permission is already granted, and an empty limited
        // list counts as all granted. Restricted devices then need an SDK above M, other devices M
        // or above.
        boolean needed = areLimitedPermissionsGranted();
        if (needed) {
            // Example: with every limited permission granted, a restricted device at API 23 gets
            // false and at API 24 true, while other devices already get true at 23.
            if (DeviceFlagHelper.isRestrictedDevice()) {
                return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
            }
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        }
        // A single limited permission still off makes this false on any device.
        return false;
    }

    /**
     * 是否开启了所有的权限
     *
     * @return
     */
    public static boolean isAllGranted() {
        // An empty allPermissions list, as before loading finishes, yields true.
        Map<Integer, Boolean> states = getPermissionStates(PermissionManager.getInstance().getContext());
        // Example: states {1: true, 100: false} return false once the entry for 100 is reached.
        // The map has no fixed order, so the failing entry may be met first or last.
        for (Map.Entry<Integer, Boolean> entry : states.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 受限模式下展示的权限列表
     * @return
     */
    public static ArrayList<AutoPermission> getLimitedPermissions() {
        // Returns the live shared list, not a copy. loadPermissions may clear it or replace it
        // with a new list, so a caller holding it can see it change or go stale.
        return limitedPermissions;
    }

    /**
     * Only restricted devices on API 23 or lower, other than the models VivoModelChecker matches, report
     * ids 3, 32, 100 and 1 as special. These values are the auto-start, lockscreen,
     * background-jump and float-window ids in PermissionManager.
     */
    public static boolean isSpecialPermission(int permissionId) {
        // Devices that are not restricted never report a special id, whatever the SDK.
        if (DeviceFlagHelper.isRestrictedDevice()) {
            // The model exception is tested before the SDK level, so the matched models never
            // count as special on any API.
            if(VivoModelChecker.isVivoY66OrX9()){
                return false;
            }
            // 23 is Android 6.0 (M); from 24 up no id is special.
            if (Build.VERSION.SDK_INT <= 23) {
                switch (permissionId) {
                    case 3:
                    case 32:
                    case 100:
                    case 1:
                        return true;
                    default:
                        return false;
                }
            }
        }
        return false;
    }

    /**
     * 默认展示的权限列表
     *
     * @return
     */
    public static ArrayList<AutoPermission> getDefaultPermissions() {
        // Fallback list used when no configuration data is loaded. The order is fixed: float
        // window, ringtone, optional lockscreen, optional background jump, optional auto start,
        // then notification access, which is always added here.
        ArrayList<AutoPermission> permissions = new ArrayList<>();
        // Each call builds fresh rows with state 0, so two calls never share row objects.
        AutoPermission floatPermission = new AutoPermission(ID_FLOAT_WINDOW);    //可以显示 来电秀 的悬浮窗层或悬浮窗
        floatPermission.setTitle("展示来电视频");
        floatPermission.setIconRes(R.mipmap.ic_permission_list_float);
        permissions.add(floatPermission);

        // Ringtone always follows float window; only the three middle entries depend on device
        // checks.
        AutoPermission modifyRingtoneAndVolume = new AutoPermission(ID_MODIFY_RINGTONE);
        modifyRingtoneAndVolume.setTitle("修改手机来电铃声");
        modifyRingtoneAndVolume.setIconRes(R.mipmap.ic_permission_list_audio);
        permissions.add(modifyRingtoneAndVolume);

        if (isModelRestricted()){  //特殊部分手机需要同屏来电秀的锁屏权限
            AutoPermission lockscreenPermission = new AutoPermission(ID_LOCKSCREEN);
            lockscreenPermission.setTitle("锁屏展示来电秀");
            lockscreenPermission.setIconRes(R.mipmap.ic_lockscreen);
            permissions.add(lockscreenPermission);
        }
        if (isBackgroundJumpNeeded()) {
            AutoPermission backgroundPermissionCompat = new AutoPermission(ID_BACKGROUND_JUMP);  //后台弹出界面
            backgroundPermissionCompat.setTitle("允许后台弹出界面");
            backgroundPermissionCompat.setIconRes(R.mipmap.ic_permission_list_background_jump);
            permissions.add(backgroundPermissionCompat);
        }

        // Equivalent to !isOppoOrSpecial() || isModelSupported(). On other devices auto start is
        // added whatever the channel flag says.
        if ((DeviceFlagHelper.isOppoOrSpecial() && isModelSupported()) || !DeviceFlagHelper.isOppoOrSpecial()) {
            // OPPO 特殊版本
            AutoPermission autoStartPermission = new AutoPermission(ID_AUTO_START);
            autoStartPermission.setTitle("保持来电秀正常启动");
            autoStartPermission.setIconRes(R.mipmap.ic_permission_list_launch);
            permissions.add(autoStartPermission);
        }

        AutoPermission notificationAccess = new AutoPermission(ID_NOTIFICATION_ACCESS);
        notificationAccess.setTitle("读取来电通知");
        notificationAccess.setIconRes(R.mipmap.ic_permission_list_notification);
        permissions.add(notificationAccess);

        // Example: on a compat device isModelRestricted and isBackgroundJumpNeeded are both true
        // and auto start passes, giving six rows. A device with none of the flags gets four:
        // float, ringtone, auto start, notification.
        return permissions;
    }

    /**
     * 从已配置的权限中取出当前手机支持的权限
     *
     * @return
     */
    public static ArrayList<AutoPermission> getSupportedPermissions() {
        // Picks entries from the configured id map in a fixed order and skips ids absent from it,
        // so with no config this returns an empty list. Unlike getDefaultPermissions, auto start
        // and notification access each need their own check to pass.
        ArrayList<AutoPermission> permissions = new ArrayList<>();
        // The rows returned are the map's own objects, so a state set on them also shows through
        // the manager's map.
        Map<Integer, AutoPermission> permissionsById = PermissionManager.getInstance().getPermissionsById();

        // The order of these checks sets the row order, which matches getDefaultPermissions.
        if (permissionsById.containsKey(ID_FLOAT_WINDOW)) {
            permissions.add(permissionsById.get(ID_FLOAT_WINDOW));
        }

        if (permissionsById.containsKey(ID_MODIFY_RINGTONE)) {
            permissions.add(permissionsById.get(ID_MODIFY_RINGTONE));
        }

        // Example: a restricted device whose model is not in the isModelRestricted list, with
        // ID_LOCKSCREEN configured, gets the lockscreen row.
        if (isModelRestricted() && permissionsById.containsKey(ID_LOCKSCREEN)) {   //有些手机需要锁屏展示来电秀
            permissions.add(permissionsById.get(ID_LOCKSCREEN));
        }

        if (isBackgroundJumpNeeded() && permissionsById.containsKey(ID_BACKGROUND_JUMP)) {
            permissions.add(permissionsById.get(ID_BACKGROUND_JUMP));
        }

        // Example: with the map holding float window and auto start, on a device where
        // isModelSupported is false, only the float-window row is returned.
        if (isModelSupported() && permissionsById.containsKey(ID_AUTO_START)) {
            permissions.add(permissionsById.get(ID_AUTO_START));
        }

        if (isChannelSupported() && permissionsById.containsKey(ID_NOTIFICATION_ACCESS)) {
            permissions.add(permissionsById.get(ID_NOTIFICATION_ACCESS));
        }

        return permissions;
    }

    /***
     * 通知开启
     * @return
     */
    public static boolean isChannelSupported() {
        // Before Android 8.0 notification access always counts as supported. From O on it follows
        // the channel flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Example: at API 26 without the channel flag this is false, so
            // getSupportedPermissions leaves out notification access.
            return DeviceFlagHelper.isChannelFlag();
        }

        return true;
    }

    /***
     * 自启动
     * @return
     */
    public static boolean isModelSupported() {
        // On Oppo-or-special devices, every model except OPPO A83t is supported, including a null
        // model. On all other devices it is supported only when the channel flag is set.
        if (DeviceFlagHelper.isOppoOrSpecial()) {
            String model = Build.MODEL;
            // The guard is needed because a switch on a null String throws NullPointerException.
            if (model == null) {
                return true;
            }
            // Matching is exact and case-sensitive, because a String switch compares with equals.
            switch (model) {
                case "OPPO A83t": {
                    return false;
                }
                default:
                    return true;
            }
        } else {
            // Falls through to false when neither isOppoOrSpecial nor the channel flag holds.
            if (DeviceFlagHelper.isChannelFlag()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 后台跳转的界面
     * @return
     */
    public static boolean isBackgroundJumpNeeded() {
        // Compat devices always need it, restricted devices only above M, and all others never.
        if (DeviceFlagHelper.isCompatDevice()) {
            // The compat test comes first, so a device matching both tests gets true on any SDK.
            return true;
        } else if (DeviceFlagHelper.isRestrictedDevice()) {
            // Example: a restricted device at API 23 gets false, at API 24 true.
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
        }

        return false;
    }

    /**
     * 是否需要展示同屏秀的锁屏权限
     * @return
     */
    public static boolean isModelRestricted() {
        // On restricted devices every model except the listed vivo ones needs the lockscreen
        // entry, and a null model counts as needing it.
        if (DeviceFlagHelper.isRestrictedDevice()) {
            String model = Build.MODEL;
            // Same null guard as in isModelSupported, since a String switch throws on null.
            if (model == null) {
                return true;
            }
            // Only exact, case-sensitive model strings match, so any other spelling counts as
            // needing the lockscreen row.
            switch (model) {
                case "vivo X6S A":
                case "vivo X6Plus A":
                case "vivo X6D":
                case "vivo X6PlusD":
                case "vivo Y35A":
                case "vivo Y51t L":
                case "vivo V3M A":
                case "vivo X6A":
                case "vivo V3Max A":
                case "vivo Y31A":
                case "vivo Xplay6":
                case "vivo Y37":
                case "vivo Y51A":
                case "vivo X7Plus":
                case "vivo Y51":
                    return false;
                default:
                    return true;
            }
        } else if (DeviceFlagHelper.isCompatDevice()) {
            // Compat devices always get the lockscreen row, whatever their model.
            return true;
        }

        return false;
    }

    /**
     * Builds a fresh row for one id, with the title and icon the default list uses for it.
     * PermissionListFragment and PermissionGuideActivity call it when they are given only an id.
     */
    public static AutoPermission getPermissionById(int permissionId) {
        // An unknown id gets an AutoPermission with only the id set, no title or icon.
        // ID_BACKGROUND_POPUP shares the value 100, so it takes the background-jump branch.
        AutoPermission permission = new AutoPermission(permissionId);
        // The ID_* values can be case labels only because they are compile-time constants, and two
        // labels with the same value would not compile.
        switch (permissionId) {
            case ID_FLOAT_WINDOW://展示来电视频
                permission.setTitle("展示来电视频");
                permission.setIconRes(R.mipmap.ic_permission_list_float);
                break;
            case ID_AUTO_START://保持来电秀正常启动
                permission.setTitle("保持来电秀正常启动");
                permission.setIconRes(R.mipmap.ic_permission_list_launch);
                break;
            case ID_NOTIFICATION_ACCESS://读取来电通知
                permission.setTitle("读取来电通知");
                permission.setIconRes(R.mipmap.ic_permission_list_notification);
                break;

            case ID_MODIFY_RINGTONE://修改手机来电铃声
                permission.setTitle("修改手机来电铃声");
                permission.setIconRes(R.mipmap.ic_permission_list_audio);
                break;
            case ID_LOCKSCREEN://锁屏展示来电秀
                permission.setTitle("锁屏展示来电秀");
                permission.setIconRes(R.mipmap.ic_lockscreen);
                break;
            case ID_BACKGROUND_JUMP: //后台跳转界面
                permission.setTitle("允许后台弹出界面");
                permission.setIconRes(R.mipmap.ic_permission_list_background_jump);
                break;
        }
        // The row is new, with state 0, so unlike getSupportedPermissions it shares nothing with
        // the manager's map.
        return permission;
    }

    /**
     * 全部权限
     * @return
     */
    public static ArrayList<AutoPermission> getAllPermissions() {
        // Like getLimitedPermissions, this is the live list: callers see loadPermissions' in-place
        // rebuilds but not its reassignments.
        return allPermissions;
    }

    /***
     *
     * @return 受限模式下各权限是否已允许
     */
    public static Map<Integer, Boolean> getLimitedPermissionStates(Context context) {
        // Keyed by id, so duplicate ids in the list collapse to one entry. Only a checker state of
        // 3 counts as granted.
        Map<Integer, Boolean> map = new HashMap<>();
        // An empty or not yet loaded limited list gives an empty map, which
        // areLimitedPermissionsGranted treats as all granted.
        for (AutoPermission info : limitedPermissions) {
            // getId and getPermissionType return the same field, so the keys here are also the
            // permission types.
            int permId = info.getId();
            // The checker is asked on every call; the rows' stored permissionState is not read
            // here.
            map.put(permId, WindowStateChecker.getPermissionState(context, permId, 2) == 3);
        }
        return map;
    }

    /***
     *
     * @return 所有权限各自是否已允许
     */
    public static Map<Integer, Boolean> getPermissionStates(Context context) {
        // Same test as getLimitedPermissionStates, applied to the full list.
        Map<Integer, Boolean> map = new HashMap<>();
        // Example: allPermissions with ids 1 and 100, where only id 1's checker state is 3, yields
        // {1: true, 100: false}.
        for (AutoPermission info : allPermissions) {
            int permId = info.getId();
            map.put(permId, WindowStateChecker.getPermissionState(context, permId, 2) == 3);
        }
        return map;
    }


    /**
     * 检查权限
     *
     * @param permission 哪个权限
     */
    public static boolean checkPermission(String permission, Context context) {
        PermissionChecker.checkSelfPermission(context, permission);

        // Below Android 6.0 permissions are granted at install time, so they always count as
        // granted here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0之上做权限检查
            // Any result other than PERMISSION_GRANTED, including a denial by app ops, counts as
            // not granted.
            return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }

        return true;
    }


    /**
     * 检查权限
     * @return
     */
    public static boolean areLimitedPermissionsGranted() {
        // Uses the context PermissionManager holds, not one passed in.
        Map<Integer, Boolean> states = getLimitedPermissionStates(PermissionManager.getInstance().getContext());
        // Returns at the first false; an empty map returns true.
        for (Map.Entry<Integer, Boolean> entry : states.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }



    /**
     * 权限组里的权限是否都已授予
     */
    public static boolean isGroupGranted(String group, Context context) {
        Context applicationContext = PermissionManager.getInstance().getContext();
        // An unknown group or an empty one counts as granted. Checks use the manager's stored
        // context.
        List<String> groupPersmission = permissionGroups.get(group);

        // Example: STORAGE checks its two storage permissions. Below M every check is true, so
        // every group counts as granted there.
        if (groupPersmission == null || groupPersmission.isEmpty()) {
            return true;
        }

        return areAllGranted(groupPersmission, applicationContext);
    }

    /**
     * 一个组里的权限是否申请了，一组权限中只要未申请，就返回false
     *
     * @param permissions
     * @return
     */
    public static boolean areAllGranted(List<String> permissions, Context context) {
        Context applicationContext = PermissionManager.getInstance().getContext();

        // Stops at the first permission not granted. An empty list returns true.
        for (String permission : permissions) {
            // Example: [READ_CONTACTS, WRITE_CONTACTS] with only the first granted returns false
            // at the second.
            if (!checkPermission(permission, applicationContext)) {
                return false;
            }
        }
        return true;
    }

    public static Map<String, List<String>> getPermissionGroups() {
        // Live map, not a copy. Changes made through it affect isGroupGranted.
        return permissionGroups;
    }



    /**
     * 从activity中跳转
     * @param permissionId
     * @param activity
     */
    @Deprecated
    public static void openPermissionList(int permissionId, Activity activity) {
        // Always uses request code 100.
        startPermissionListActivity(activity, permissionId, 100);
    }

    /**
     * Package-private like the other launchers; openPermissionList is the public way to reach it
     * here.
     */
    static void startPermissionListActivity(Activity activity, int permissionId, int requestCode) {
        // Passes a single id under DATA_ID_KEY with the limited-mode flag always true, and no list
        // is attached.
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putExtra(DATA_ID_KEY, permissionId);
        intent.putExtra(IntentKeys.EXTRA_LIMITED_MODE, true);
        // The result comes back to this activity's onActivityResult with this request code.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The argument order (requestCode, showAll) differs from startLimitedListActivity's (showAll,
     * requestCode); a swap does not compile, because the types differ.
     */
    static void startDataListActivity(Activity activity, int requestCode, boolean showAll) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        // Sends the full list, with showAll as the limited-mode flag and the extra "ignore" set to
        // true.
        intent.putParcelableArrayListExtra(DATA_LIST_KEY, allPermissions);
        // showAll is stored unchanged under the limited-mode key.
        intent.putExtra(IntentKeys.EXTRA_LIMITED_MODE, showAll);
        intent.putExtra("ignore", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends limitedPermissions as it is at call time, so before loading finishes the screen gets
     * an empty list.
     */
    static void startLimitedListActivity(Activity activity, boolean showAll, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        // Sends the limited list. Unlike startDataListActivity, no "ignore" extra is set.
        intent.putParcelableArrayListExtra(DATA_LIST_KEY, limitedPermissions);
        intent.putExtra(IntentKeys.EXTRA_LIMITED_MODE, showAll);   //limited
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment counterparts of the activity launchers above. The result is delivered to the
     * fragment rather than its activity.
     */
    static void startListFromFragment(Fragment fragment, int permissionId, int requestCode) {
        // The intent is built from getActivity(), so the fragment must be attached when any of
        // these three launchers runs.
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putExtra(DATA_ID_KEY, permissionId);
        intent.putExtra(IntentKeys.EXTRA_LIMITED_MODE, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as startDataListActivity, including ignore.
     */
    static void startDataListFromFragment(Fragment fragment, int requestCode, boolean showAll) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(DATA_LIST_KEY, allPermissions);
        intent.putExtra(IntentKeys.EXTRA_LIMITED_MODE, showAll);
        intent.putExtra("ignore", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    static void startLimitedListFromFragment(Fragment fragment, boolean showAll, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(DATA_LIST_KEY, limitedPermissions);
        intent.putExtra(IntentKeys.EXTRA_LIMITED_MODE, showAll);    //limited
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 加载权限列表，没有配置数据时使用默认列表
     * @param context
     */
    public static void loadPermissions(Context context) {
        // The work runs in the loader's callback, so both lists keep their old contents and
        // isLoaded stays false until it fires.
        PermissionConfigLoader.loadNecessaryPermissions(context, optional -> {
            // An empty Optional becomes an empty map and takes the default branch below, the same
            // as a config with no entries.
            Map<String, List<Integer>> permissionsMap = optional.orElse(new HashMap<>());

            // A non-empty config rebuilds the existing list objects in place. The empty case below
            // assigns new lists instead, so references taken earlier from the getters no longer
            // follow updates.
            if (!permissionsMap.isEmpty()) {
                // Cleared first so that a second load replaces the rows rather than appending to
                // them.
                limitedPermissions.clear();
                allPermissions.clear();

                // These builders exist only to make the two log lines.
                StringBuilder limitListStr = new StringBuilder();  //限制列表
                StringBuilder allListStr = new StringBuilder();    //受限模式下所有列表，完整模式下所有列表

                // Only ids present in the manager's configured map are kept, in the order the
                // config lists them.
                Map<Integer, AutoPermission>  permissionMap = PermissionManager.getInstance().getPermissionsById();

                // Limited mode reads the id list under the key permission; both modes read the key
                // allpermission below.
                if(PermissionManager.getInstance().isLimitedMode()){
                    List<Integer> pmLimiteList = permissionsMap.get("permission");   //受限模式下展示权限列表
                    for (Integer id : pmLimiteList) {
                        if (permissionMap.containsKey(id)){
                            AutoPermission permission = permissionMap.get(id);
                            limitListStr.append(permission.getTitle()).append(" ");
                            limitedPermissions.add(permissionMap.get(id));
                        }
                    }
                    Log.e(TAG, "limit_permissions_show = " + limitListStr.toString());
                }
                List<Integer> pmAllList = permissionsMap.get("allpermission");  //完整模式下权限列表
                // Example: allpermission [1, 999, 3] with the map holding 1 and 3 gives
                // allPermissions [1, 3]. Outside limited mode limitedPermissions becomes [1, 3] as
                // well; in limited mode, with permission [3], it is [3].
                for (Integer id : pmAllList) {
                    if (permissionMap.containsKey(id)){
                        AutoPermission permission = permissionMap.get(id);
                        allPermissions.add(permission);
                        // Outside limited mode the limited list mirrors the full list entry for
                        // entry.
                        if(!PermissionManager.getInstance().isLimitedMode()){  //如果不是受限模式
                            // Both lists then hold the same objects, so a state set on a row shows
                            // in both lists.
                            limitedPermissions.add(permission);
                        }
                        allListStr.append(permission.getTitle()).append(" ");
                    }
                }

                Log.e(TAG, "all_permissions_show = " + allListStr.toString());
            } else {   //没有配置数据，使用默认
                if(PermissionManager.getInstance().isLimitedMode()) {   //受限模式
                    // In limited mode without config, only what the configured id map supports is
                    // shown. Otherwise the two lists get separate default copies with equal
                    // contents.
                    limitedPermissions = getSupportedPermissions();
                }else{
                    limitedPermissions = getDefaultPermissions();     //受限模式 与 完整模式 一样使用默认数据
                }
                // Because this is a separate call, a state set on a limited row does not show in
                // allPermissions in this case.
                allPermissions = getDefaultPermissions();
            }
            // configure must receive the final allPermissions so its id map matches the list, and
            // loaded is set only after that.
            PermissionManager.getInstance().configure(context, allPermissions);
            loaded = true;
            return;
        });
    }
}
