/*
 * Converts between dp and px with the system display density, rounding half up by adding 0.5
 * before the int cast.
 */
package com.obraren.sceneadsdk.adcore.utils.graphics;

import android.content.res.Resources;

/**
 * dp 与 px 换算（按系统屏幕密度）
 */
public class PxUtils {

    public static int dip2px(float dp) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
