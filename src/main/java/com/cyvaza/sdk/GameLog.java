package com.cyvaza.sdk;

import android.util.Log;

/** Log lines of the H5 game host, "{}" patterns filled by StringUtils2.format. */
public class GameLog {

    public static void info(String tag, String pattern, Object... args) {
        Log.i(tag, StringUtils2.format(pattern, args));
    }

    public static void error(String tag, String pattern, Object... args) {
        Log.e(tag, StringUtils2.format(pattern, args));
    }
}
