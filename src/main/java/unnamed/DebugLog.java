/*
 * Static logging helpers over android.util.Log. The public tag-taking methods ignore their tag
 * argument and log under the fixed TAG. Info and debug messages go through chunked writers that
 * split text into pieces of chunkSize characters. Every is*Enabled check returns true, so the
 * verbose and stack-trace gates never suppress output.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
    private final static String TAG = "PermissionTest";
    private static int chunkSize = 2000;

    private static boolean isInfoEnabled() {
        return true;
    }

    private static boolean isVerboseEnabled() {
        return true;
    }

    private static boolean isWarnEnabled() {
        return true;
    }

    private static boolean isStackTraceEnabled() {
        return true;
    }

    private static boolean isDebugEnabled() {
        return true;
    }

    public static void error(String s) {
        logErrorRaw(TAG, s);
    }

    /**
     * The tag parameter is unused; the message and throwable are logged under TAG.
     */
    public static void logError(String tag, String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void logErrorRaw(String tag, String message) {
        Log.e(TAG, message);
    }

    public static void info(String message) {
        logInfo(TAG, message);
    }

    /**
     * Routed through the chunked writer with TAG, so the logcat tags become TAG followed by the
     * chunk index, for example "PermissionTest0".
     */
    public static void logInfo(String tag, String message) {
        logInfoChunked(TAG, message);
    }

    public static void logInfoRaw(String tag, String message) {
        Log.i(TAG, message);
    }

    public static void verbose(String message) {
        logVerbose(TAG, message);
    }

    public static void logVerbose(String tag, String message) {
        if (isVerboseEnabled()) {
            Log.v(TAG, message);
        }
    }

    public static void debug(String message) {
        logDebug(TAG, message);
    }

    public static void logDebug(String tag, String message) {
        logDebugChunked(TAG, message);
    }

    public static void logStackTrace(Throwable t) {
        if (isStackTraceEnabled()) {
            if (null != t) {
                t.printStackTrace();
            }
        }
    }

    // Splits long messages into at most 100 chunks, each logged under tag + chunk index
    public static void logInfoChunked(String tag, String message) {
        int length = message.length();
        int start = 0;
        int end = chunkSize;
        for (int i = 0; i < 100; i++) {
            // For a 4500-char message, chunk 0 covers 0–2000 and chunk 1 covers 2000–4000; then
            // 4500 <= 6000, so chunk 2 logs 4000–4500 and stops. Text past 100 chunks (200000
            // chars) is never logged. An empty message logs one empty chunk, and a null message
            // throws at length().
            if (length <= end) {
                Log.i(tag + i, message.substring(start, length));
                break;
            }

            Log.i(tag + i, message.substring(start, end));
            start = end;
            end = end + chunkSize;
        }
    }

    /**
     * Same splitting as logInfoChunked, with the same 2000-char chunks and 100-chunk cap, but it
     * writes at debug level.
     */
    public static void logDebugChunked(String tag, String message) {
        int length = message.length();
        int start = 0;
        int end = chunkSize;
        for (int i = 0; i < 100; i++) {
            if (length <= end) {
                Log.d(tag + i, message.substring(start, length));
                break;
            }
            Log.d(tag + i, message.substring(start, end));
            start = end;
            end = end + chunkSize;
        }
    }
}
