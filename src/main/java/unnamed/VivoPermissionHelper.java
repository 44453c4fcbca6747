/*
 * Reads vivo system permission states for the current app and builds intents that open the phone's
 * permission screens. Most checks query a system content provider filtered by pkgname=? with the
 * app's own package name, read one integer state column and close the cursor in a finally block.
 * Several of them try a second provider URI when the first returns no cursor. Version helpers read
 * the version code of com.iqoo.secure and accept several digit widths of it, and
 * getPermissionManagerIntent combines them with canResolveIntent to choose an activity the device
 * can open. Most failures are caught and turned into a fixed default instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.test.rommatch.util.PermissionManager;

import java.lang.reflect.Method;
import java.util.List;

public class VivoPermissionHelper {

    /**
     * Second URI in hasFloatWindowPermission, where it is read through the currentlmode column.
     */
    public static final String ALLOW_FLOAT_WINDOW_URI = "content://com.iqoo.secure.provider.secureprovider/allowFloatWindowApp";
    public static final int MODE_ZERO = 0;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    /**
     * Launcher table that getLauncherShortcutPermission scans row by row.
     */
    public static final String LAUNCHER_FAVORITES_URI =
            "content://com.bbk.launcher2.settings/favorites?notify=false";
    /**
     * hasFloatWindowPermission treats this mode as denied, and isVivoRom3 compares the ROM major
     * number with MODE_THREE.
     */
    public static final int MODE_ONE = 1;

    /**
     * 判断当前手机是否vivo_x21ud型号
     *
     * @return 是true  否则false
     */
    public static boolean isVivoX21UdModel() {
        // Exact, case-sensitive match on the model string, so any other spelling returns false.
        return TextUtils.equals("vivo X21UD A", Build.MODEL);
    }

    /**
     * 系统耗电管理页面
     */
    public static Intent getExcessivePowerIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.vivo.abe",
                "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
        // Returns null when no activity answers the intent, so callers must check for null before
        // starting it.
        if (!canResolveIntent(context, intent)) {
            return null;
        }
        return intent;

    }

    /**
     * 是否允许在锁屏上弹窗
     */
    public static boolean isLockScreenAllowed(Context context) {
        Cursor cursor = null;
        boolean result = false;
        try {
            Uri uri = Uri.parse(
                    "content://com.vivo.permissionmanager.provider.permission"
                            + "/control_locked_screen_action");
            String[] selections = new String[]{"currentstate"};
            cursor = context.getContentResolver()
                    .query(uri, selections, "pkgname=?", new String[]{context.getPackageName()},
                            null);
            // A null cursor means the first provider is absent, so the same query is run against
            // the second one.
            if (cursor == null) {
                //另外支持另外一种目前还不清楚的uri
                uri = Uri.parse(
                        "content://com.iqoo.secure.provider.secureprovider"
                                + "/control_locked_screen_action");
                cursor = context.getContentResolver()
                        .query(uri, selections, "pkgname=?", new String[]{context.getPackageName()},
                                null);
            }
            if (cursor != null) {
                // With zero rows moveToFirst fails, and the getCount check below keeps getInt from
                // reading.
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    int currentState = cursor.getInt(0);
                    // State 0 means allowed; every other value, an empty result or an exception
                    // leaves the result false.
                    if (currentState == 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();

            }
        }
        return result;

    }

    /**
     * 是否需要打开权限管理页，基于i管家版本做判断
     */
    public static boolean shouldOpenPermissionPage(Context context) {
        // True only on FuntouchOS when the i管家 version falls in the 4.x or 5.x range at any
        // accepted digit width.
        boolean shouldOpen = isSecureAppVersion4Range(context) || isSecureAppVersion5Range(context);
        return shouldOpen;
    }

    /**
     * i管家版本大于等于3.0，小于5.0
     */
    public static boolean isSecureAppVersion35Range(Context context) {
        // Every version helper returns false off FuntouchOS without reading the package version.
        if (!isFuntouchOs()) {
            return false;
        }
        // The branch is picked by the code's magnitude, so 412 uses the 100 branch (300 ≤ 412 <
        // 500, true) and 41200 uses the 10000 branch (true). A missing package gives -1 and falls
        // through to false.
        int iManagerVersion = getPackageVersionCode(context, "com.iqoo.secure");
        if (iManagerVersion >= 100000) {
            return iManagerVersion >= 300000 && iManagerVersion < 500000;
        } else if (iManagerVersion >= 10000) {
            return iManagerVersion >= 30000 && iManagerVersion < 50000;
        } else if (iManagerVersion >= 1000) {
            return iManagerVersion >= 3000 && iManagerVersion < 5000;
        } else if (iManagerVersion >= 100) {
            return iManagerVersion >= 300 && iManagerVersion < 500;
        }
        return false;
    }

    /**
     * i管家版本大于等于3.0，小于4.0
     */
    public static boolean isSecureAppVersion3Range(Context context) {
        if (!isFuntouchOs()) {
            return false;
        }
        int iManagerVersion = getPackageVersionCode(context, "com.iqoo.secure");
        // Only the four-digit width is checked: 3500 returns true, while 35000 and 350 return
        // false.
        return iManagerVersion >= 3000 && iManagerVersion < 4000;
    }

    /**
     * i管家版本大于等于2.0小于3.0
     */
    public static boolean isSecureAppVersion2x(Context context) {
        if (!isFuntouchOs()) {
            return false;
        }
        int iManagerVersion = getPackageVersionCode(context, "com.iqoo.secure");
        // Only four- and three-digit codes are accepted; 25000 takes the first branch and fails
        // 25000 < 3000, so it returns false.
        if (iManagerVersion >= 1000) {
            return iManagerVersion >= 2000 && iManagerVersion < 3000;
        } else if (iManagerVersion >= 100) {
            return iManagerVersion >= 200 && iManagerVersion < 300;
        }
        return false;
    }

    /**
     * i管家版本大于等于2.0，小于5.0
     */
    public static boolean isSecureAppVersion2Range(Context context) {
        if (!isFuntouchOs()) {
            return false;
        }
        int iManagerVersion = getPackageVersionCode(context, "com.iqoo.secure");
        if (iManagerVersion >= 100000) {
            // Same scaling as the other range checks, with a lower bound of 2: 21000 gives true
            // and 51000 gives false.
            return iManagerVersion >= 200000 && iManagerVersion < 500000;
        } else if (iManagerVersion >= 10000) {
            return iManagerVersion >= 20000 && iManagerVersion < 50000;
        } else if (iManagerVersion >= 1000) {
            return iManagerVersion >= 2000 && iManagerVersion < 5000;
        } else if (iManagerVersion >= 100) {
            return iManagerVersion >= 200 && iManagerVersion < 500;
        }
        return false;
    }

    /**
     * i管家版本大于等于2.0，小于4.0
     */
    public static boolean isSecureAppVersion2Low(Context context) {
        if (!isFuntouchOs()) {
            return false;
        }
        int iManagerVersion = getPackageVersionCode(context, "com.iqoo.secure");
        // Two widths only: 3999 gives true, 450 gives true, and 4500 gives false.
        if (iManagerVersion >= 1000) {
            return iManagerVersion >= 2000 && iManagerVersion < 4000;
        } else if (iManagerVersion >= 100) {
            return iManagerVersion >= 200 && iManagerVersion < 400;
        }
        return false;
    }

    /**
     * i管家版本大于等于4.0小于5.0
     */
    public static boolean isSecureAppVersion4Range(Context context) {
        if (!isFuntouchOs()) {
            return false;
        }
        int iManagerVersion = getPackageVersionCode(context, "com.iqoo.secure");
        // At the three-digit width 450 gives true and 550 gives false.
        if (iManagerVersion >= 100000) {
            return iManagerVersion >= 400000 && iManagerVersion < 500000;
        } else if (iManagerVersion >= 10000) {
            return iManagerVersion >= 40000 && iManagerVersion < 50000;
        } else if (iManagerVersion >= 1000) {
            return iManagerVersion >= 4000 && iManagerVersion < 5000;
        } else if (iManagerVersion >= 100) {
            return iManagerVersion >= 400 && iManagerVersion < 500;
        }
        return false;
    }

    /**
     * i管家版本大于等于5.0小于6.0
     */
    public static boolean isSecureAppVersion5Range(Context context) {
        if (!isFuntouchOs()) {
            return false;
        }
        int iManagerVersion = getPackageVersionCode(context, "com.iqoo.secure");
        // At the five-digit width 55000 gives true and 45000 gives false.
        if (iManagerVersion >= 100000) {
            return iManagerVersion >= 500000 && iManagerVersion < 600000;
        } else if (iManagerVersion >= 10000) {
            return iManagerVersion >= 50000 && iManagerVersion < 60000;
        } else if (iManagerVersion >= 1000) {
            return iManagerVersion >= 5000 && iManagerVersion < 6000;
        } else if (iManagerVersion >= 100) {
            return iManagerVersion >= 500 && iManagerVersion < 600;
        }
        return false;
    }

    /**
     * Reports only whether either provider answers the query; row contents are ignored.
     */
    public static boolean hasLockScreenAction(Context context) {
        Cursor cursor = null;
        String[] selections = new String[]{"currentstate"};
        // Each query has its own try, so an exception from the first provider still lets the
        // second be tried.
        try {
            Uri uri = Uri.parse(
                    "content://com.vivo.permissionmanager.provider.permission"
                            + "/control_locked_screen_action");
            cursor = context.getContentResolver()
                    .query(uri, selections, "pkgname=?", new String[]{context.getPackageName()},
                            null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (cursor == null) {
            try {
                //另外支持另外一种目前还不清楚的uri
                Uri uri = Uri.parse(
                        "content://com.iqoo.secure.provider.secureprovider"
                                + "/control_locked_screen_action");
                cursor = context.getContentResolver()
                        .query(uri, selections, "pkgname=?", new String[]{context.getPackageName()},
                                null);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Closing does not clear the reference, so this tells whether any query returned a cursor.
        return cursor != null;
    }

    public static boolean isSupportedOs() {
        // Simply delegates; both methods give the same answer.
        return isOsCompatible();
    }

    public static boolean isOsCompatible() {
        return DeviceRomUtils.isVivoRomAtLeast25();
    }

    /**
     * vivo打开悬浮窗界面
     */
    public static Intent resolvePermissionIntent(Context context, Intent intent) {
        // A null context or a null intent returns the given intent unchanged.
        if (context == null) {
            return intent;
        }
        RomIdResolver romIdResolver = RomIdResolver.getInstance(context);
        int romId = romIdResolver.getRomId(false);
        // Only ROM id 20 replaces the intent, and the replacement can be null when no candidate
        // activity resolves.
        if (romId != 20) {
            return intent;
        } else if (intent == null) {
            return intent;
        }
        return getPermissionManagerIntent(context);
    }

    public static Intent getPermissionManagerIntent(Context context) {
        Intent permissionManagerIntent = new Intent();
        // On i管家 4.x or 5.x, candidates are tried in order: the i管家 tab page, the
        // permission-manager tab page, then the permission-manager detail page.
        if (shouldOpenPermissionPage(context)) {
            // 4.0开始直接跳转到权限管理页
            permissionManagerIntent
                    .setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.PurviewTabActivity");
            if (!canResolveIntent(context, permissionManagerIntent)) {
                // 处理部分i管家无私有的权限管理页
                permissionManagerIntent
                        .setClassName("com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.PurviewTabActivity");
                if (!canResolveIntent(context, permissionManagerIntent)) {
                    permissionManagerIntent
                            .setClassName("com.vivo.permissionmanager",
                                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                    // The detail page gets this app's package name under the packagename extra.
                    permissionManagerIntent.putExtra("packagename", context.getPackageName());
                }
            }
        } else if (isSecureAppVersion2x(context)) {
            // 直接跳转到 i 管家的指定权限界面
            permissionManagerIntent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainGuideActivity");
        } else {
            permissionManagerIntent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
        }
        // The final check covers every branch, including the last fallback of the first branch,
        // and gives null when the chosen activity does not exist.
        if (!canResolveIntent(context, permissionManagerIntent)) {
            return null;
        }
        return permissionManagerIntent;
    }

    /**
     * 悬浮窗权限是否已允许
     */
    public static boolean hasFloatWindowPermission(Context context) {
        // URIs and columns pair by index: the first provider is read through currentmode and the
        // second through currentlmode.
        String[] pkgs = {"content://com.vivo.permissionmanager.provider.permission/float_window_apps",
                ALLOW_FLOAT_WINDOW_URI};
        String[] columns = {"currentmode", "currentlmode"};
        for (int i = 0; i < pkgs.length; i++) {
            Uri uri = Uri.parse(pkgs[i]);
            Cursor cursor = null;
            try {
                // 指定 pkgname=?， 可以减少cursor中行的条目， 提升效率
                cursor = context.getContentResolver()
                        .query(uri, null, "pkgname=?", new String[]{context.getPackageName()}, null);
                // A null cursor, no rows or a mode other than 1 moves on to the next URI, so when
                // both pass the result is true.
                if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                    int mode = cursor.getInt(cursor.getColumnIndex(columns[i]));
                    if (mode == MODE_ONE) {
                        return false;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                // An exception on the first provider gives false, but one on the second is only
                // logged and the loop ends with true.
                if (i == 0) {
                    return false;
                }
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();

                }
            }
        }

        return true;
    }

    /**
     * 是否允许被其他APP启动
     */
    public static boolean isBgStartupAllowed(Context context, boolean strict) {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(
                    "content://com.vivo.permissionmanager.provider.permission/bg_start_up_apps");
            String[] selections = new String[]{"currentstate"};
            // The first provider is read with a currentstate projection. The fallback below uses a
            // null projection, so getInt(0) then reads that table's first column.
            cursor = context.getContentResolver()
                    .query(uri, selections, "pkgname=?", new String[]{context.getPackageName()},
                            null);
            if (cursor == null) {
                //另外支持另外一种目前还不清楚的uri
                uri = Uri.parse(
                        "content://com.iqoo.secure.provider.secureprovider/forbidbgstartappslist");
                cursor = context.getContentResolver()
                        .query(uri, null, "pkgname=?", new String[]{context.getPackageName()},
                                null);
                // strict only affects the fallback: a missing or empty fallback result gives
                // false, while an empty result from the first provider still reaches the true
                // return below.
                if (strict) {
                    if (cursor == null || cursor.getCount() == 0) {
                        return false;
                    }
                }
            }

            // When not strict, a missing or empty result counts as allowed.
            if (cursor == null || cursor.getCount() == 0) {
                return true;
            }
            cursor.moveToFirst();

            int currentState = cursor.getInt(0);
            // State 0 means allowed; any exception gives false. The finally block closes the
            // cursor on every return path.
            return currentState == 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean isOsVersionAtLeast3_1() {
        // getVivoOsVersion runs twice, once to log and once to compare; a failed read gives 0,
        // which is below 3.1.
        DebugLog.logDebug("Vivo", "os version = " + getVivoOsVersion());
        return getVivoOsVersion() >= 3.1F;
    }

    /**
     * 获取VIVO系统的版本
     */
    public static float getVivoOsVersion() {
        try {
            String version = SystemProperty.get("ro.vivo.os.build.display.id", "unkonw");
            DebugLog.logDebug("vivo", "version = " + version);
            // Takes the text after the first underscore: "X_3.1" gives 3.1f. A value with no
            // underscore, such as the default, throws on index 1 and ends with 0.
            String osVersion = version.split("_")[1];
            return Float.parseFloat(osVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isFuntouchOs() {
        String displayId = getOsDisplayId();
        // A case-insensitive substring match; an empty or missing property gives false.
        if (!TextUtils.isEmpty(displayId)
                && displayId.toLowerCase().contains("funtouch")) {
            return true;
        }
        return false;
    }

    private static String getOsDisplayId() {
        return getSystemProperty("ro.vivo.os.build.display.id", "");
    }

    public static boolean isVivoRom3() {
        try {
            String vivo_vrom_version = SystemProperty.get("ro.vivo.rom.version", "unkonw");
            String vivo_brand = Build.BRAND;
            if (vivo_vrom_version != null && vivo_brand != null) {
                // The brand must be vivo, ignoring case.
                if (!vivo_brand.toLowerCase().equalsIgnoreCase("vivo")) {
                    return false;
                }
                // "rom_3.1" splits into "rom" and "3.1", then into "3" and "1", giving true.
                // "rom_3" gives a single piece and false, and a non-numeric major number throws
                // and gives false.
                String[] rom_v = vivo_vrom_version.split("\\_");
                if (rom_v.length >= 2 && rom_v[0].toLowerCase().startsWith("rom")) {
                    String[] rom_v_num = rom_v[1].split("\\.");
                    return rom_v_num.length > 1 && (Integer.parseInt(rom_v_num[0]) == MODE_THREE);
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isBgActivityStartAllowed(Context context) {
        Cursor cursor = null;
        try {
            boolean bReturn;
            Uri uri = Uri.parse(
                    "content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
            String[] selections = new String[]{"currentstate"};
            cursor = context.getContentResolver()
                    .query(uri, selections, "pkgname=?", new String[]{context.getPackageName()},
                            null);
            // Only one provider is tried here; a null or empty result gives false, and state 0
            // gives true.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int currentState = cursor.getInt(0);
                if (currentState == 0) {
                    bReturn = true;
                } else {
                    bReturn = false;
                }
            } else {
                bReturn = false;
            }
            return bReturn;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;
    }

    public static boolean hasBackgroundStartEntry(Context context) {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
            String[] selections = new String[]{"currentstate"};
            cursor = context.getContentResolver().query(uri, selections, "pkgname=?", new String[]{context.getPackageName()}, null);

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();

            }
        }
        // True when the provider returned any cursor, even an empty one.
        return cursor != null;
    }

    /**
     * 是否允许添加桌面快捷方式
     */
    public static boolean isLauncherPermissionGranted() {
        // Only value 0 counts as granted, so the default 3 means not granted.
        return getLauncherShortcutPermission() == 0;
    }

    public static int getLauncherShortcutPermission() {
        // The context comes from the PermissionManager singleton, not from a caller.
        Context context = PermissionManager.getInstance().getContext();

        //0:允许添加桌面快捷方式
        Cursor cursor = null;
        //未查到时默认3
        int shortcutPermission = 3;

        try {
            Uri mFavoritesUri = Uri.parse(LAUNCHER_FAVORITES_URI);

            cursor = context.getContentResolver().query(mFavoritesUri, null, null, null, null);
            if (cursor != null) {

                cursor.moveToFirst();
                String packageName;
                int itemPermission;
                while (!cursor.isAfterLast()) {
                    packageName = cursor.getString(cursor.getColumnIndex("intent"));
                    itemPermission = cursor.getInt(cursor.getColumnIndex("shortcutPermission"));

                    // A row matches when its intent text starts with the app's package name.
                    if (!TextUtils.isEmpty(packageName)
                            && packageName.startsWith(context.getPackageName())) {
                        // Keeps the low four bits: a stored 0x12 gives 2, and 0x10 gives 0.
                        shortcutPermission = itemPermission & 0x0f;

                    }
                    // The scan stops at the first 0. Otherwise later matching rows overwrite
                    // earlier ones, so the last match wins, and 3 stays when no row matches or the
                    // query fails.
                    if (shortcutPermission == 0) {
                        break;
                    }
                    cursor.moveToNext();

                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();

            }
        }
        return shortcutPermission;
    }

    /**
     * i管家应用是否在白名单
     */
    public static boolean isFloatWindowAppListed(Context context) {
        if (context == null) {
            // A null context is replaced by the PermissionManager singleton's context.
            context = PermissionManager.getInstance().getContext();
        }
        boolean result = false;
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(
                    "content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                String pkgName;
                int currentMode;
                while (!cursor.isAfterLast()) {
                    pkgName = cursor.getString(cursor.getColumnIndex("pkgname"));
                    currentMode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                    // A row counts only on an exact package match with currentlmode 0; the first
                    // such row ends the scan with true.
                    if (!TextUtils.isEmpty(pkgName) && pkgName.compareTo(context.getPackageName()) == 0
                            && currentMode == 0) {
                        result = true;
                        break;
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();

            }
        }
        return result;
    }

    private static boolean canResolveIntent(Context context, Intent intent) {
        // A null intent gives false. MATCH_DEFAULT_ONLY limits the match to activities that accept
        // the default category.
        if (intent == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private static String getSystemProperty(String propName, String defaultVal) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method getMethod = cls.getMethod("get", String.class, String.class);

            // get is static, so the receiver passed to invoke is ignored. Any reflection failure
            // returns the default value.
            String modifyRes = (String) getMethod.invoke(cls, propName, defaultVal);
            return modifyRes;
        } catch (Exception ex) {
            return defaultVal;
        }
    }

    public static int getPackageVersionCode(Context context, String packageName) {
        int versionCode;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            // A missing package gives -1, which fails every version range check above.
            versionCode = -1;
        }
        return versionCode;
    }

}
