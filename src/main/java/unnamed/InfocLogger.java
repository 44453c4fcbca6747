/*
 * All methods write straight to android.util.Log under one tag, and several names share a level.
 */
package unnamed;

import android.util.Log;

/**
 * Logger of the infoc reporter (tag "KInfocClient").
 */
public final class InfocLogger {
    private static final String TAG = "KInfocClient";

    /** Debug builds throw on use before init (DataParseHandler). */
    public static boolean isDebug = false;

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Writes at error level, like error, despite its general name; logWarning matches warn.
     */
    public static void log(String msg) {
        Log.e(TAG, msg);
    }

    public static void logWarning(String msg) {
        Log.w(TAG, msg);
    }

    /**
     * These four throwable methods do the same thing: String.valueOf turns a null message into
     * "null", and the stack trace is attached.
     */
    public static void logException(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void logThrowable(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void exception(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
