/*
 * Static logging helpers with a default tag and a debug flag that ContentSdk.init sets from its
 * params.
 */
package com.obraren.content;

import android.util.Log;

/**
 * 内容SDK日志：错误和"不支持"总会输出，调试日志只在调试模式下输出
 */
public final class ContentLog {

    private static final String TAG = "content_sdk";

    /**
     * Static and unsynchronized. It starts false, so debug output stays off until setDebug(true)
     * runs.
     */
    private static boolean debug;

    private ContentLog() {}

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    /**
     * Warning level with no gate, so not-supported calls are logged even with debug off.
     */
    public static void notSupport(String msg) {
        Log.w(TAG, "not support: " + msg);
    }

    /**
     * Gated like d; both developE variants are gated too, unlike plain e.
     */
    public static void developD(String tag, String msg) {
        d(tag, msg);
    }

    public static void developE(String tag, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void developE(Throwable throwable) {
        if (debug) {
            Log.e(TAG, String.valueOf(throwable), throwable);
        }
    }
}
