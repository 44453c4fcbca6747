/*
 * Detects whether a device shows a navigation bar, checks the vendor OS version, and builds an
 * intent for the system manager settings screen. hasNavigationBar reads the framework's
 * config_showNavigationBar resource and lets the qemu.hw.mainkeys system property override it.
 * getSystemUiVisibilityFlags uses that result to pick a flag value by SDK level. The version
 * checks read ro.build.version.emui through SystemProperty, and getHuaweiSettingsIntent combines
 * them with canResolveIntent to step through activity names. hasSoftNavBar works separately,
 * comparing the display's real and usable heights.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

/**
 * HasNavigation parsing util
 */
public class EmuiNavigationUtils {

    /**
     * Calls the hidden SystemProperties.get(String) through reflection. Returns null below KitKat
     * or when any reflective step throws, so callers must treat null as having no override.
     */
    private static String readQemuMainKeys() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class classType = Class.forName("android.os.SystemProperties");
                Method getMethod = classType.getDeclaredMethod("get", String.class);
                getMethod.setAccessible(true);
                return (String) getMethod.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                return null;
            }

        } else {
            return null;
        }
    }

    /**
     * Checks whether the device has virtual navigation keys using a variety of methods.
     *
     * @param context
     * @return true if navigation keys are available and enabled.
     */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when no resource of that name exists, which sends control to the
        // fallback branch.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = readQemuMainKeys();
            // A property value of "1" forces no navigation bar and "0" forces one; null or any
            // other value keeps the resource's answer.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            // Without the resource, a device that has no permanent menu key is taken to have a
            // navigation bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }


    /**
     * Tries the main system manager activity first. If nothing resolves it, the method picks an
     * activity by OS version, and if that still does not resolve, it uses the notification manager
     * activity. The intent is returned even if none of the names resolves, so it may not be
     * startable.
     */
    public static Intent getHuaweiSettingsIntent(Context context, String packageName) {
        final Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.SystemManagerMainActivity");
        if (!EmuiNavigationUtils.canResolveIntent(context, intent)) {
            // On a version other than 3.0 or 3.1 the class name stays unchanged here, so the
            // second resolve check gives the same result as the first.
            if (EmuiNavigationUtils.isEmui31()) {
                intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
            } else if (EmuiNavigationUtils.isEmui30()) {
                intent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
            }
            if (!EmuiNavigationUtils.canResolveIntent(context, intent)) {
                intent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
            }
        }
        return intent;
    }

    public static int getSystemUiVisibilityFlags(Context context) {
        // Without a navigation bar the result is 1024 at every SDK level.
        if (!hasNavigationBar(context)) {
            return 1024;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // With a navigation bar, SDK 12 to 18 gives 8, SDK 19 and up gives 3846, and SDK 11 or
        // lower gives 1024. For example, SDK 16 yields 8.
        return sdkInt > Build.VERSION_CODES.HONEYCOMB && sdkInt < Build.VERSION_CODES.KITKAT ? 8 : sdkInt >= Build.VERSION_CODES.KITKAT ? 3846 : 1024;
    }

    /**
     * Check if current OS is Emui 2.3
     *
     * @return true if Emui2.3
     */
    public static boolean isEmui23() {
        // The property defaults to "unknown" when it is unset, which matches no version string, so
        // the check returns false. The comparison ignores case.
        String emuiVersion = SystemProperty.get("ro.build.version.emui", "unknown");
        if (emuiVersion.equalsIgnoreCase("EmotionUI_2.3")) {
            return true;
        }
        return false;
    }

    /**
     * Check if current OS is Emui 3.0.
     *
     * @return true if Emui3.0
     */
    public static boolean isEmui30() {
        String emuiVersion = SystemProperty.get("ro.build.version.emui", "unknown");
        if (emuiVersion.equalsIgnoreCase("EmotionUI_3.0")) {
            return true;
        }
        return false;
    }

    /**
     * Check if current OS is Emui 2.3 or Emui 3.1.
     *
     * @return true if Emui2.3 or Emui3.1
     */
    public static boolean isEmui23OrEmui31() {
        String emuiVersion = SystemProperty.get("ro.build.version.emui", "unknown");
        return emuiVersion.equalsIgnoreCase("EmotionUI_3.1") || emuiVersion.equalsIgnoreCase("EmotionUI_2.3");
    }

    /**
     * Check if current OS is Emui 3.1.
     *
     * @return true if Emui3.1
     */
    public static boolean isEmui31() {
        String emuiVersion = SystemProperty.get("ro.build.version.emui", "unknown");
        if (emuiVersion.equalsIgnoreCase("EmotionUI_3.1")) {
            return true;
        }
        return false;

    }

    /**
     * Performs the same comparison against "EmotionUI_3.0" as isEmui30.
     */
    public static boolean isEmui30Exact() {
        String emuiVersion = SystemProperty.get("ro.build.version.emui", "unknown");
        if (emuiVersion.equalsIgnoreCase("EmotionUI_3.0")) {
            return true;
        }
        return false;
    }

    public static boolean isEmui30OrEmui31() {
        String emuiVersion = SystemProperty.get("ro.build.version.emui", "unknown");
        return emuiVersion.equalsIgnoreCase("EmotionUI_3.0") || emuiVersion.equalsIgnoreCase("EmotionUI_3.1");
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        // True only for a non-null intent that at least one activity resolves; a null intent
        // returns false without querying the package manager.
        return intent != null && context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES).size() > 0;
    }

    //检测是否有虚拟键
    public static boolean hasSoftNavBar(Activity context) {
        // From API 17, a difference between the real and usable display heights counts as a soft
        // bar; for example, a real height of 1920 and a usable height of 1794 gives true. Only
        // heights are compared, so a bar at the side changes x, not y, and yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = context.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            // Below API 17, the absence of both a permanent menu key and a hardware back key is
            // taken as a soft bar.
            boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }


}
