/*
 * Writes task-dispatch messages to Logcat at info level under the TaskDispatcher tag while enabled
 * is true, which is the default.
 */
package com.syrivio.core;

import android.util.Log;

public class TaskLog {

    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String content) {
        if (!enabled) {
            return;
        }
        Log.i("TaskDispatcher", content);
    }
}
