/*
 * Both methods check DebugHelper.isDebug() on each call, so release builds log nothing; i takes
 * the caller's tag, while e always writes under TAG.
 */
package com.obraren.business.utils;

import android.util.Log;

import com.obraren.tool.utils.DebugHelper;

/**
 * Business-module log, written in debug builds only.
 */
public class LogUtils {

    private static final String TAG = "Business";

    public static void i(String tag, String msg) {
        if (DebugHelper.isDebug()) {
            Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        if (DebugHelper.isDebug()) {
            Log.e(TAG, msg);
        }
    }
}
