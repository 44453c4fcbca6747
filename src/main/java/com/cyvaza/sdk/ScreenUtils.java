/*
 * All three read the system Resources, so they describe the whole device screen rather than a
 * window and need no Context.
 */
package com.cyvaza.sdk;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen facts: orientation, dp to px, and the screen's shorter side in dp. */
public class ScreenUtils {

    public static boolean isLandscape() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int toPx(float dp) {
        // For example, 8 dp at density 2.75 is 22 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // For example, 1080 x 2400 px at density 3 gives 360, in either orientation.
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
    }
}
