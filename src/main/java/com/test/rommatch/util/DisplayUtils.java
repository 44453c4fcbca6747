/*
 * Converts dp values to pixels and reads the screen width and height. The no-argument helpers take
 * their density and display metrics from the Context held by the PermissionManager singleton, so
 * that singleton needs a context set first through configure or init.
 */
package com.test.rommatch.util;

import android.content.Context;

public class DisplayUtils {
	/***
	 * dp单位换算成 px
	 * @param context 上下文
	 * @param	dip dp
	 * @return px
	 */
    public static int dipToPx(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5, plus 0.5 is 5.0, which becomes 5.
        return (int) ((dip * scale) + 0.5f );
    }

    /***
     * 获取手机的屏幕宽度
     * @return
     */
    public static int getScreenWidth() {
        return PermissionManager.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /***
     * 获取手机的屏幕高度
     * @return
     */
    public static int getScreenHeight() {
        return PermissionManager.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /***
     * dp转px
     * @param dp
     * @return
     */
    public static int dpToPx(int dp) {
        float scale = PermissionManager.getInstance().getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
