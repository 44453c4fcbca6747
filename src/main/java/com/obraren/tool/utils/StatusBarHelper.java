/*
 * Shows or hides an activity's status bar by switching its window's full-screen flag.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarHelper {

    /**
     * Shows the status bar, or hides it by making the window full screen.
     */
    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (visible) {
            // Only the full-screen flag changes; other window flags stay as they were.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
