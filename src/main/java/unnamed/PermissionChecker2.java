/*
 * Maps integer permission-type codes to RESULT_SUCCESS, RESULT_DENIED or RESULT_NO_CONTEXT for one
 * context captured at construction. getPermissionStatus is the entry point: runtime permissions go
 * through checkPermission, notification status reads AppOpsManager internals by reflection,
 * write-settings uses Settings.System.canWrite, two flags come from PreferenceStore, and several
 * codes are delegated to WindowStateChecker. hasPermission answers a separate question, matching a
 * code against the PermissionRule list WindowStateChecker returns for an app id. Below KitKat,
 * getPermissionStatus reports success without querying anything.
 */
package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.imusic.ringshow.accessibilitysuper.permissionfix.WindowStateChecker;
import com.imusic.ringshow.accessibilitysuper.util.PreferenceStore;
import com.test.rommatch.util.PermissionManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 权限检查器
 *
 */
public class PermissionChecker2 {


    /**********************************************
     * 权限检查结果
     **********************************************/

    /** 检查成功 */
    public final static int RESULT_SUCCESS = 0;
    /** 权限被拒绝 */
    public final static int RESULT_DENIED = -1;
    /** 没有提供context或权限类型未知 */
    public final static int RESULT_NO_CONTEXT = -2;

    /**********************************************
     * 权限类型
     **********************************************/

    /** READ_PHONE_STATE */
    public final static int READ_PHONE_STATE = 1;
    /** WRITE_EXTERNAL_STORAGE */
    public final static int WRITE_EXTERNAL_STORAGE = 2;
    /** SEND_SMS */
    public final static int SEND_SMS = 16;
    /** POST_NOTIFICATION */
    public final static int POST_NOTIFICATION = 8;
    /** PROCESS_OUTGOING_CALLS */
    public final static int PROCESS_OUTGOING_CALLS = 9;
    /** CALL_PHONE */
    public final static int CALL_PHONE = 10;
    /** READ_CALL_LOG */
    public final static int READ_CALL_LOG = 11;
    /** WRITE_CALL_LOG */
    public final static int WRITE_CALL_LOG_12 = 12;
    /** WRITE_CALL_LOG */
    public final static int WRITE_CALL_LOG_13 = 13;
    /** READ_SMS */
    public final static int READ_SMS = 14;
    /** WRITE_CONTACTS */
    public final static int WRITE_CONTACTS_22= 22;
    /** WRITE_CONTACTS */
    public final static int WRITE_CONTACTS_23= 23;
    /** READ_CONTACTS */
    public final static int READ_CONTACTS = 21;
    /** ACCESS_FINE_LOCATION */
    public final static int ACCESS_FINE_LOCATION = 24;
    /** com.android.launcher.permission.INSTALL_SHORTCUT */
    public final static int INSTALL_SHORTCUT = 26;

    /** READ_CALENDAR */
    public final static int READ_CALENDAR = 27;
    /** WRITE_CALENDAR */
    public final static int WRITE_CALENDAR = 28;
    /** CAMERA */
    public final static int CAMERA = 29;
    /** RECORD_AUDIO */
    public static final int RECORD_AUDIO = 30;
    /** 修改系统设置权限 */
    public final static int WRITE_SETTINGS = 31;
    /** 锁屏显示开关 */
    public final static int SCREEN_LOCK_DISPLAY = 32;

    /** 改变网络状态权限 */
    public final static int CHANGE_NETWORK_STATE = 33;
    /** wifi改变权限 */
    public final static int CHANGE_WIFI_STATE = 34;
    /** 蓝牙权限 */
    public final static int BLUETOOTH = 35;

    /**
     * Codes 36 to 40 are answered by WindowStateChecker booleans in getPermissionStatus, not by a
     * manifest permission.
     */
    public final static int CODE_36 = 36;
    public final static int CODE_37 = 37;
    public final static int CODE_38 = 38;
    public final static int CODE_39 = 39;
    public final static int CODE_40 = 40;
    public static final int GET_ACCOUNTS = 44;


    /**
     * 后台开启权限
     */
    public final static int START_BG_ACTIVITY = 100;

    /**
     * Null below KitKat; getPermissionStatus returns RESULT_SUCCESS there before any helper reads
     * it.
     */
    private Context appContext;
    /**
     * CODE_1 has the same value as READ_PHONE_STATE, so it takes that branch in
     * getPermissionStatus; CODE_5 has its own case, while 4, 15 and 17 to 20 have none and yield
     * RESULT_NO_CONTEXT.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_5 = 5;
    public static final int CODE_4 = 4;
    public static final int CODE_15 = 15;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public PermissionChecker2(Context context){
        // Same version guard as getPermissionStatus, so below KitKat the context is never stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.appContext = context;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private int checkWriteSettings() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Before M the check reports success with no query; from M on, canWrite reflects the
            // user's special-access toggle for this app.
            return Settings.System.canWrite(appContext) ? RESULT_SUCCESS : RESULT_DENIED;
        } else {
            return RESULT_SUCCESS;
        }
    }

    private int checkPostNotification() {
        // The op is named by its AppOpsManager field name; any reflection failure in checkAppOp
        // gives false and so RESULT_DENIED.
        boolean isAllow = checkAppOp(appContext, "OP_POST_NOTIFICATION");
        return isAllow? RESULT_SUCCESS: RESULT_DENIED;
    }

    /**
     * Asks the app-ops service whether this package may perform the op whose AppOpsManager field
     * name is given, returning true at API 18 and below without checking. It reads the manager's
     * private mService object, finds checkOperation(int, int, String) on that object's class,
     * resolves op to its int code through the static field and calls it with this app's uid and
     * package name.
     */
    public static boolean checkAppOp(Context mContext, String op) {
        if (Build.VERSION.SDK_INT <= 18) {
            return true;
        }
        try {
            int mode = 0;
            // Only uid is read from this ApplicationInfo; it identifies the app to checkOperation.
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            ApplicationInfo.FLAG_SYSTEM);
            Object object = mContext.getSystemService("appops");
            // Class.forName on the runtime class name gives the concrete class, whose declared
            // fields are searched for mService and the op constant.
            Class localClass = Class.forName(object.getClass().getName());
            Field fieldmService = localClass.getDeclaredField("mService");
            // mService is not public, so reading it requires setAccessible.
            fieldmService.setAccessible(true);
            Object object2 = fieldmService.get(object);
            Class localClass2 = Class.forName(object2.getClass().getName());
            Method method = localClass2.getDeclaredMethod("checkOperation", new Class[] { int.class,
                    int.class, String.class });
            method.setAccessible(true);
            Field field = localClass.getDeclaredField(op);
            field.setAccessible(true);
            // getInt(null) works only for a static field; a non-static or missing field throws and
            // ends in the catch below.
            mode = field.getInt(null);
            Object ret = method.invoke(object2, new Object[] { mode, appInfo.uid,
                    mContext.getPackageName() });
            // Comparing the string form accepts any boxed integer result; only mode 0,
            // AppOpsManager.MODE_ALLOWED, counts as allowed, so ignored, errored and default modes
            // give false.
            return "0".equals(ret.toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure counts as not allowed, after printing the stack trace.
            return false;
        }
    }

    /**
     * Returns true as soon as one rule for appId has the requested type. A null or empty list
     * returns false straight away without asking fallbackHasPermission; the fallback is reached
     * only when rules exist but none matches.
     */
    private boolean hasPermissionOfType(Context context, int appId, int rule) {
        List<PermissionRule> permissionRules = WindowStateChecker.getPermissionRules(context, appId);
        if (permissionRules == null || permissionRules.isEmpty()) {
            return false;
        } else {
            for (PermissionRule permissionRule : permissionRules) {
                if (permissionRule.getType() == rule) return true;
            }
        }
        return fallbackHasPermission(context, appId, rule);
    }

    /**
     * Hook for subclasses, asked only when a non-empty rule list had no matching type; the base
     * answer is false.
     */
    protected boolean fallbackHasPermission(Context context, int appId, int rule) {
        return false;
    }


    @TargetApi(Build.VERSION_CODES.M)
    private int checkOverlay() {
        // checkSystemAlertWindow returns 0 only below KitKat with the op not allowed; from KitKat
        // on it returns -1, so this branch is skipped and the M check decides.
        if(checkSystemAlertWindow(appContext) == 0){
            return RESULT_DENIED;
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return Settings.canDrawOverlays(appContext) ? RESULT_SUCCESS : RESULT_DENIED;
        }
        // Below M with a 1 or -1 from the app-op check, the overlay is treated as granted.
        return RESULT_SUCCESS;
    }

    /**
     * 检测权限
     */
    private int checkPermission(final String permission) {

        if (null == appContext) {
            // Covers construction below KitKat, where appContext was never set.
            return RESULT_NO_CONTEXT;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before M the result is success whether or not the permission is declared in the
            // manifest.
            return RESULT_SUCCESS;
        }

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, the same values as RESULT_SUCCESS
        // and RESULT_DENIED, so the framework result is returned unchanged; a denied CAMERA yields
        // -1, i.e. RESULT_DENIED.
        return appContext.checkCallingOrSelfPermission(permission);
    }

    /**
     * 通过在AppOpsManager查询OP_SYSTEM_ALERT_WINDOW的权限是否打开
     * @return 1 已授权，0 未授权，-1 查询失败或系统版本不低于KITKAT
     */
    public int checkSystemAlertWindow(Context context){
        // Stays -1 on every path that does not assign it, which includes every release from KitKat
        // on.
        int authorized = RESULT_DENIED;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            int result;
            try {
                Object appOpsMgr = context.getSystemService(Context.APP_OPS_SERVICE);
                Class c = appOpsMgr.getClass();
                // checkOp is looked up by reflection with the (int op, int uid, String package)
                // signature and called with the calling uid.
                Method m = c.getMethod("checkOp", int.class, int.class, String.class);
                // 24 即 OP_SYSTEM_ALERT_WINDOW
                result = (Integer)m.invoke(appOpsMgr, 24, Binder.getCallingUid(), context.getPackageName());
                // MODE_DEFAULT defers to the manifest grant, so a granted SYSTEM_ALERT_WINDOW
                // makes the op count as authorised and returns 1 early.
                if(result == AppOpsManager.MODE_DEFAULT
                        && context.checkCallingOrSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED) {
                    return 1;
                }
            } catch (Throwable e) {
                // Any lookup or invocation failure, including a null service, reports -1 rather
                // than 0.
                return RESULT_DENIED;
            }
            // Apart from the early return above, only MODE_ALLOWED gives 1; MODE_IGNORED,
            // MODE_ERRORED and a default without the grant give 0.
            authorized = result == AppOpsManager.MODE_ALLOWED ? 1 : 0;
        } else if (isMiui()) {
            try {
                context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), 0);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return authorized;
    }


    /**
     * 检测是否开启后台弹出界面权限
     *
     * @return 开启true
     */
    protected boolean checkBackgroundActivity(Context context) {
        // The context argument is not read; the flag comes from the store built on
        // PermissionManager's context, key start_bg_activity, false until true has been stored.
        return PreferenceStore.getInstance(PermissionManager.getInstance().getContext()).getBoolean("start_bg_activity", false);
    }

    /**
     * 判断是否有某一项权限
     */
    public boolean hasPermission(Context context, int appId, int rule) {
        // Public entry to the rule-list match; hasPermissionOfType sets the empty-list and
        // fallback order.
        return hasPermissionOfType(context, appId, rule);
    }

    /**
     * 检测是否开启锁屏页面展示
     */
    protected boolean isScreenLockDisplayAllowed(Context context) {
        // Same store as checkBackgroundActivity, key screen_lock_display, false by default; the
        // context argument is not read.
        return PreferenceStore.getInstance(PermissionManager.getInstance().getContext()).getBoolean("screen_lock_display", false);
    }

    /**
     * 检测权限是否已开启
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public int getPermissionStatus(int permissionType) {

        // Below KitKat every type, known or not, reports RESULT_SUCCESS.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return RESULT_SUCCESS;
        }

        // Codes sharing a permission share a case: 12 and 13 both check WRITE_CALL_LOG, and 22 and
        // 23 both check WRITE_CONTACTS.
        switch (permissionType) {
            case READ_PHONE_STATE:
                return checkPermission(Manifest.permission.READ_PHONE_STATE);
            case WRITE_EXTERNAL_STORAGE:
                return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case CODE_5:
                // WindowStateChecker answers with a boolean, mapped here onto RESULT_SUCCESS or
                // RESULT_DENIED.
                return WindowStateChecker.isCode5Granted(appContext) ? RESULT_SUCCESS : RESULT_DENIED;
            case SEND_SMS:
                return checkPermission(Manifest.permission.SEND_SMS);
            case READ_SMS:
                return checkPermission(Manifest.permission.READ_SMS);
            case CALL_PHONE:
                return checkPermission(Manifest.permission.CALL_PHONE);
            case WRITE_CALL_LOG_12:
            case WRITE_CALL_LOG_13:
                return checkPermission(Manifest.permission.WRITE_CALL_LOG);
            case READ_CALL_LOG:
                return checkPermission(Manifest.permission.READ_CALL_LOG);
            case PROCESS_OUTGOING_CALLS:
                return checkPermission(Manifest.permission.PROCESS_OUTGOING_CALLS);
            case POST_NOTIFICATION:
                // Read from app ops rather than a manifest permission, so it is queried on every
                // release from KitKat up, not only from M.
                return checkPostNotification();
            case INSTALL_SHORTCUT:
                return checkPermission("com.android.launcher.permission.INSTALL_SHORTCUT");
            case READ_CALENDAR:
                return checkPermission(Manifest.permission.READ_CALENDAR);
            case WRITE_CALENDAR:
                return checkPermission(Manifest.permission.WRITE_CALENDAR);
            case WRITE_CONTACTS_22:
            case WRITE_CONTACTS_23:
                return checkPermission(Manifest.permission.WRITE_CONTACTS);
            case READ_CONTACTS:
                return checkPermission(Manifest.permission.READ_CONTACTS);
            case ACCESS_FINE_LOCATION:
                return checkPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            case CAMERA:
                return checkPermission(Manifest.permission.CAMERA);
            case RECORD_AUDIO:
                return checkPermission(Manifest.permission.RECORD_AUDIO);
            case WRITE_SETTINGS:
                // Special access rather than a runtime permission, so checkPermission does not
                // apply.
                return checkWriteSettings();
            case START_BG_ACTIVITY:
                // Both flags come from stored preferences, so they reflect what was recorded, not
                // a live system query.
                return checkBackgroundActivity(appContext) ? RESULT_SUCCESS : RESULT_DENIED;
            case SCREEN_LOCK_DISPLAY:
                return isScreenLockDisplayAllowed(appContext) ? RESULT_SUCCESS : RESULT_DENIED;
            case CHANGE_NETWORK_STATE:
                return checkPermission(Manifest.permission.CHANGE_NETWORK_STATE);
            case CHANGE_WIFI_STATE:
                return checkPermission(Manifest.permission.CHANGE_WIFI_STATE);
            case BLUETOOTH:
                return checkPermission(Manifest.permission.BLUETOOTH);

            case CODE_36:
                return WindowStateChecker.isCode36Granted(appContext) ? RESULT_SUCCESS : RESULT_DENIED;
            case CODE_37:
                return WindowStateChecker.isCode37Granted(appContext,"") ? RESULT_SUCCESS : RESULT_DENIED;
            case CODE_38:
                return WindowStateChecker.isCode38Granted(appContext) ? RESULT_SUCCESS : RESULT_DENIED;
            case CODE_39:
                return WindowStateChecker.isCode39Granted(appContext) ? RESULT_SUCCESS : RESULT_DENIED;
            case CODE_40:
                return WindowStateChecker.isCode40Granted(appContext) ? RESULT_SUCCESS : RESULT_DENIED;
            case GET_ACCOUNTS:
                return checkPermission(Manifest.permission.GET_ACCOUNTS);
            default:
                break;
        }

        // Unknown types share the no-context code: on KitKat and later, getPermissionStatus(4)
        // returns -2.
        return RESULT_NO_CONTEXT;
    }


    /**
     * True only when the property value equals V5, ignoring case; an empty value or any other
     * value gives false.
     */
    public boolean isMiui() {
        String miuiVersion = SystemProperty.get("ro.miui.ui.version.name","unkonw");
        if(TextUtils.isEmpty(miuiVersion))
            return false;
        return miuiVersion.equalsIgnoreCase("V5");
    }




    /**
     * 窗口标志位常量
     *
     */
    public final class WindowFlags {

        /**
         * Each constant here is a distinct power of two, so several can be OR-ed into one flags
         * int: FLAG_SHOW_WHEN_LOCKED | FLAG_TURN_SCREEN_ON is 524288 + 2097152 = 2621440.
         */
        public static final int FLAG_LAYOUT_NO_LIMITS = 512;
        /** 锁屏 */
        public static final int FLAG_SHOW_WHEN_LOCKED = 524288;
        /** 亮屏 */
        public static final int FLAG_TURN_SCREEN_ON = 2097152;
        public static final int FLAG_KEEP_SCREEN_ON = 128;
        public static final int FLAG_LAYOUT_IN_OVERSCAN = 33554432;
        public static final int FLAG_DISMISS_KEYGUARD = 4194304;
        public static final int FLAG_DITHER = 4096;
        public static final int FLAG_SHOW_WALLPAPER = 1048576;
        public static final int FLAG_IGNORE_CHEEK_PRESSES = 32768;
        public static final int FLAG_HARDWARE_ACCELERATED = 16777216;
        public static final int FLAG_NOT_TOUCHABLE = 16;
        public static final int FLAG_NOT_TOUCH_MODAL = 32;
        public static final int FLAG_TOUCHABLE_WHEN_WAKING = 64;
        public static final int FLAG_WATCH_OUTSIDE_TOUCH = 262144;
        public static final int FLAG_SCALED = 16384;
        public static final int FLAG_DIM_BEHIND = 2;

        public static final int FLAG_MOVABLE_OUT_OF_SCREEN = 134217728;
        public static final int FLAG_WINDOW_LIGHT = 8388608;

        public static final int FLAG_SECURE = 8192;
        public static final int FLAG_ALT_FOCUSABLE_IM = 131072;
        public static final int FLAG_TRANSLUCENT_STATUS = 67108864;

    }

}
