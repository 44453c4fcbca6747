/*
 * Returns the screen width in pixels from the system Resources display metrics, without needing a
 * Context.
 */
package com.obraren.toolutil.screen;

import android.content.res.Resources;

/**
 * 屏幕工具类
 */
public class ScreenUtil {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
