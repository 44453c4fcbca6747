/*
 * Static helpers for the status bar. One sets fitsSystemWindows on the activity's root layout. Two
 * change the bar color or toggle translucency through StatusBarCompat. One pushes a view's content
 * below the bar by the bar's height.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {


    /**
     * Acts on the first child of the content frame. It does nothing when that frame is not a
     * ViewGroup or has no children.
     */
    public static void setContentFitsSystemWindows(Activity activity, boolean isFitsSystemWindows) {
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View rootView = ((ViewGroup) contentView).getChildAt(0);
            if (rootView != null) {
                rootView.setFitsSystemWindows(isFitsSystemWindows);
            }
        }
    }

    /**
     * 状态栏颜色修改
     *
     * @param activity activity
     * @param color    color
     */
    public static void setStatusBarColor(Activity activity, final int color) {
        if (activity == null) {
            return;
        }

        StatusBarCompat.setStatusBarColorOnly(activity, color);
    }

    /**
     * 设置状态栏采用透明无残影效果
     *
     * @param activity    activity
     * @param transparent
     */
    public static void setStatusBarTranslucent(Activity activity, boolean transparent) {
        if (activity == null) {
            return;
        }

        // transparent=true passes false and color 0. transparent=false passes true and a fixed
        // nonzero color value.
        boolean translucentFlag = !transparent;
        StatusBarCompat.setStatusBarColor2(activity, translucentFlag, 0, translucentFlag ? 855638016 : 0);
    }

    /**
     * viewGroup 的LayoutParams
     *
     * @param viewGroup
     */
    public static void addStatusBarPadding(ViewGroup viewGroup) {
        // Only a fixed positive height grows. MATCH_PARENT (-1) and WRAP_CONTENT (-2) stay as they
        // are and rely on the padding alone. Calling this twice adds the height twice and resets
        // the left, right and bottom padding to 0.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        if (layoutParams.height > 0) {
            layoutParams.height += statusBarHeight;
        }

        viewGroup.setPadding(0, statusBarHeight, 0, 0);
        viewGroup.setLayoutParams(layoutParams);
    }
}
