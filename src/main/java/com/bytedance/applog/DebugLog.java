/*
 * Routes error logs to an installed LogSink and falls back to Logcat only when the debug flag is
 * on; init sets both the sink and that flag.
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

public class DebugLog {

    public static final int version = String.valueOf(5_030_090).charAt(0) >= '4'? 15_029_689: 5_030_090;

    public static LogSink logSink;

    public static boolean debug;

    /**
     * The sink field is read once into a local so a concurrent change cannot null it between the
     * check and the call.
     */
    public static void logError(String message, Throwable t) {
        LogSink sink = logSink;
        if (sink != null) {
            sink.log(message, t);
        } else if (debug) {
            Log.d("AppLog", message, t);
        }
    }

    public static void init(Context context, @NonNull LogSink logSink) {
        try {
            debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            // A failed lookup counts as debuggable, so errors still reach Logcat when no sink is
            // set.
            debug = true;
        }
        DebugLog.logSink = logSink;
    }
}
