/*
 * Static helpers for the status bar: measuring its height, offsetting views and the content root
 * by that height, making the bar transparent or coloured, and switching its icons dark or light.
 * The height is measured once from the first activity that asks and is then cached in
 * statusBarHeight for every later call. The colour setters branch on API level: Lollipop and later
 * use window flags and setStatusBarColor, with tintClor on 23+ and tintlowClor below; older
 * versions go through SystemBarTintHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.obraren.tool.utils.StatusBarModeUtils;

public class StatusBarCompat {
    /**
     * Shared cache where 0 or less means not measured yet; once a positive value is stored it is
     * never refreshed, even for a different activity.
     */
    private static int statusBarHeight = 0;

    /**
     * T only types the cast: because it erases to MarginLayoutParams, other params throw
     * ClassCastException, which is caught and logged, leaving the view unchanged.
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setTopMarginToStatusBar(Activity activity, View v) {
        try {
            int statusHeight = getStatusBarHeight(activity);
            T lp = (T) v.getLayoutParams();
            lp.topMargin = statusHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes addStatusBarTopMargin by subtracting the cached height from the first content child's
     * top margin. With a 63px bar, a margin of 63 becomes 0, while a margin of 40 stays 40, so it
     * never goes negative.
     */
    public static void clearContentTopMargin(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);

        View contentView = activity.findViewById(android.R.id.content);
        if (!(contentView instanceof ViewGroup)) {
            return;
        }
        View contentChild = ((ViewGroup) contentView).getChildAt(0);
        if (contentChild == null) {
            return;
        }
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
        if (frameLayoutParams == null) {
            return;
        }
        if (frameLayoutParams.topMargin >= statusBarHeight) {
            frameLayoutParams.topMargin -= statusBarHeight;
            contentChild.setLayoutParams(frameLayoutParams);
        }

    }

    /**
     * 调整高度：加上状态栏高度
     */
    public static void setViewHeightToStatusBar(Activity activity, View v) {

        // Passes 0 extra, so the view's height becomes exactly the status bar height.
        setViewHeightPlusStatusBar(activity, v, 0);

    }

    /**
     * 清除高版本的状态栏字体黑色
     */
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            // Clears only the light-status-bar bit and keeps the other system UI flags; below API
            // 23 nothing happens.
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    public static void initStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            // The visible frame's top gives the height when the window lies under the bar; if it
            // reads 0 or less, the status_bar_height dimen is used instead.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            if (statusBarHeight <= 0) {
                Resources resources = activity.getResources();
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    /**
     * 调整高度：加上顶部padding
     */
    public static void setPaddingTopStatusBar(Activity activity, View v) {
        try {
            int statusHeight = getStatusBarHeight(activity);
            // Replaces the top padding with the bar height rather than adding to it, and keeps the
            // other three sides.
            v.setPadding(v.getPaddingLeft(), statusHeight, v.getPaddingRight(), v.getPaddingBottom());
            v.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把状态栏设置为透明
     */
    public static void setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // From Lollipop the content is laid out behind a fully transparent bar; on KitKat a new
        // SystemBarTintHelper gets setStatusBarEnabled(false), and any error there is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This call replaces all system UI flags, so a light-status-bar bit set earlier is
            // cleared.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            try {
                SystemBarTintHelper tintHelper = new SystemBarTintHelper(activity);
                tintHelper.setStatusBarEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @param fontDark 字体黑色：状态栏是白色背景为true，状态栏是深色背景为false
     * @param tintClor 系统版本好大于6.0时，使用的颜色
     */
    public static void setStatusBarColor2(@NonNull Activity activity, boolean fontDark, int tintClor
            , int tintlowClor) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // From Lollipop the content draws under the bar: 23+ uses tintClor and either darkens the
        // icons or, on ROM type 4 (ROM_FLYME), calls StatusBarModeUtils with true, while 21 and 22
        // use tintlowClor. Below Lollipop the bar turns translucent and SystemBarTintHelper tints
        // it with tintlowClor, and its errors are dropped silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(tintClor);
                // Order matters: the flags set above wiped the light bit, so setLightStatusBar
                // adds it back after them when fontDark is true.
                if (fontDark) {
                    //字体黑色
                    setLightStatusBar(activity);
                } else {
                    if (RomTypeUtils.getRomType() == 4) {
                        StatusBarModeUtils.setStatusBarMode(activity, true);
                    }
                }
            } else {
                window.setStatusBarColor(tintlowClor);
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTintHelper tintHelper = new SystemBarTintHelper(activity);
                tintHelper.setStatusBarEnabled(true);
                tintHelper.setTintColor(tintlowClor);
            } catch (Exception e) {
            }
        }

    }

    /**
     * 调整高度：加上状态栏高度和固定的数值
     */
    public static void setViewHeightPlusStatusBar(Activity activity, View v, int plusHeight) {
        try {
            int statusHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // Height becomes bar height plus plusHeight, in pixels: a 63px bar with 48 gives 111.
            // Null layout params throw, and the error is only logged.
            lp.height = statusHeight + plusHeight;
            v.setLayoutParams(lp);
            v.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Window的颜色
     */
    public static void setWindowStatusBarColor(Window window, int tintClor
            , int tintlowClor) {
        // Same as setStatusBarColor2 without the icon handling; below Lollipop it does nothing, so
        // tintlowClor only applies on API 21 and 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(tintClor);
            } else {
                window.setStatusBarColor(tintlowClor);
            }
        }
    }

    /**
     * 设置状态栏背景颜色
     */
    public static void setStatusBarColorOnly(Activity activity, int color) {
        // Changes only the colour and leaves window flags and system UI visibility as they are;
        // below KitKat nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(color);
            } else {
                try {
                    SystemBarTintHelper tintHelper = new SystemBarTintHelper(activity);
                    tintHelper.setStatusBarEnabled(true);
                    tintHelper.setStatusBarColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void addStatusBarTopMargin(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);

        View contentView = activity.findViewById(android.R.id.content);
        if (!(contentView instanceof ViewGroup)) {
            return;
        }
        View contentChild = ((ViewGroup) contentView).getChildAt(0);
        if (contentChild == null) {
            return;
        }
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
        // Sets the margin rather than adding to it, so repeat calls leave one bar height of
        // margin, which clearContentTopMargin can later remove.
        frameLayoutParams.topMargin = statusBarHeight;
        contentChild.setLayoutParams(frameLayoutParams);
    }

    /**
     * 设置高版本的状态栏字体黑色
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            // Adds the bit without clearing the others; below API 23, where the flag does not
            // exist, nothing happens.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
    }
}
