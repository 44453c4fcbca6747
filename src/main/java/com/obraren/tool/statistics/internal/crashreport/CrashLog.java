package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

/**
 * Log lines of the crash reporter.
 */
public class CrashLog {

    public static void d(String tag, String msg) {
        Log.d(tag == null || tag.isEmpty() ? "CrashReporter" : tag, String.valueOf(msg));
    }
}
