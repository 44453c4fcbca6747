/*
 * Helpers that let an Activity's content extend into the screen's display cutout and that measure
 * it. applyNotchSettings first applies the standard cutout mode on API 28 and above. It then
 * applies the extra-window-flag route for certain Xiaomi devices on API 26 and 27. hasNotch and
 * getNotchHeight defer to QMUINotchHelper.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.qmuiteam.qmui.util.QMUINotchHelper;

import java.lang.reflect.Method;

/**
 * 刘海屏辅助类
 */
public class NotchUtils {

    /**
     * 小米平台刘海
     */
    public final static int NOTCH_FLAG_1 = 0x00000100;
    public final static int NOTCH_FLAG_2 = 0x00000200;
    public final static int NOTCH_FLAG_3 = 0x00000400;
    private static int cachedSafeInsetTop = -1;

    /**
     * Reads a system property through reflection on the hidden android.os.SystemProperties class,
     * and returns defaultValue when any reflective step throws.
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String line = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The first argument to invoke is ignored because get is static.
            line = (String) (get.invoke(c, propName, defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line;
    }

    public static void enableDisplayCutout(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //允许页面内容延伸到刘海区域
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            context.getWindow().setAttributes(lp);
        }
    }

    /**
     * 启动小米刘海效果 --> 仅8.0/8.1系统有
     * @param context 当前Activity全局变量
     */
    public static void enableMiuiNotch(Activity context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            // The brand comparison is exact and case-sensitive, so a brand reported with different
            // capitalization skips this path.
            if (Build.BRAND.equals("xiaomi")) {
                if (getSystemProperty("ro.miui.notch", "0").equals("1")) {
                    try {
                        // The combined value is 0x100 | 0x200 = 0x300; addExtraFlags is reached by
                        // reflection, and any failure is only printed.
                        int flag = NOTCH_FLAG_1 | NOTCH_FLAG_2;
                        Method mtd = Window.class.getMethod("addExtraFlags", int.class);
                        mtd.invoke(context.getWindow(), flag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 设置刘海效果的各种设置
     * @param context 当前Activity全局变量
     */
    public static void applyNotchSettings(Activity context) {
        enableDisplayCutout(context);
        applyNotchFlags(context);
    }

    /**
     * 启动刘海效果 --> 仅限部分国内手机系统有
     * @param context 当前Activity全局变量
     */
    public static void applyNotchFlags(Activity context) {
        enableMiuiNotch(context);
    }

    /**
     * 判断是否有刘海屏
     *
     * @param context 当前Activity全局变量
     */
    public static boolean hasNotch(Activity context) {
        return QMUINotchHelper.hasNotch(context);
    }

    /**
     * 获取刘海屏的高度，context为空时返回0
     */
    public static int getNotchHeight(Activity context) {
        if(context == null){
            return 0;
        }

        // -1 marks the inset as not yet read. The first non-null activity's safe inset top is
        // cached and returned for every later call, whichever activity is passed.
        if(cachedSafeInsetTop == -1){
            cachedSafeInsetTop = QMUINotchHelper.getSafeInsetTop(context);
        }
        return cachedSafeInsetTop;
    }
}
