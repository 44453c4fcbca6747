/*
 * Both levels format before logging. A pattern with more "{}" than arguments keeps the extras, so
 * info(tag, "score {} of {}", 5) logs "score 5 of {}".
 */
package com.cyvaza.sdk;

import android.util.Log;

/** Log lines of the H5 game host, "{}" patterns filled by StringUtils.format. */
public class GameLog {

    public static void info(String tag, String pattern, Object... args) {
        Log.i(tag, StringUtils.format(pattern, args));
    }

    public static void error(String tag, String pattern, Object... args) {
        Log.e(tag, StringUtils.format(pattern, args));
    }
}
