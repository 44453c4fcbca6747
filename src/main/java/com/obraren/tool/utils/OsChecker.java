/*
 * Tells whether the device runs Android 10 (Q) or later.
 */
package com.obraren.tool.utils;

import android.os.Build;

public class OsChecker {

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
