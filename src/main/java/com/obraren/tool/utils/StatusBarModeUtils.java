/*
 * Sets whether the status bar's text and icons are drawn dark by changing one flag of the window's
 * decor view.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status-bar text colour: dark text on a light bar, or light text.
 */
public class StatusBarModeUtils {

    public static void setStatusBarMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int ui = decor.getSystemUiVisibility();
        if (dark) {
            // The light-status-bar flag asks for dark icons; other visibility bits read above are
            // kept.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(ui);
    }
}
