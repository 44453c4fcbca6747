/*
 * Formats ad-statistics diagnostics into one string and writes it with Log.e under a single fixed
 * tag. The shorter outer methods pad and delegate: logSingle calls logPair, which calls logTriple,
 * which calls logQuad, each filling the missing parameters with empty strings. The outer methods
 * write only after AppContextHolder reports it is initialized, while the nested TaggedLogger
 * builds the same messages with no such check.
 */
package unnamed;

import android.util.Log;

public class AdStatsLogger {
    private static final String TAG = "U_ROI_AdStats";

    public static void logThrowable(String customTag, String operation, Object target, Throwable error) {
        if (AppContextHolder.isInitialized()) {
            String message = customTag + " " + operation + " " + target;
            Log.e(TAG, message, error);
        }
    }

    public static void logTriple(String customTag, String operation, Object param1, Object param2, Object param3) {
        logQuad(customTag, operation, param1, param2, param3, "");
    }

    public static void logQuad(String customTag, String operation, Object param1, Object param2, Object param3, Object param4) {
        if (AppContextHolder.isInitialized()) {
            // Padding shows up as trailing spaces: logSingle("A", "load", 5) arrives here and logs
            // "A# load(), 5" followed by three spaces.
            String message = customTag + "# " + operation + "(), " + param1 + " " + param2 + " " + param3 + " " + param4;
            Log.e(TAG, message);
        }
    }

    public static void logPair(String customTag, String operation, Object param1, Object param2) {
        logTriple(customTag, operation, param1, param2, "");
    }

    public static void logSingle(String customTag, String operation, Object param) {
        logPair(customTag, operation, param, "");
    }

    /**
     * Logs even before AppContextHolder is initialized, and offers only the throwable, triple and
     * quad forms.
     */
    public static class TaggedLogger {
        private static final String TAG = "U_ROI_AdStats";

        public static void logThrowable(String customTag, String operation, Object target, Throwable error) {
            String message = customTag + " " + operation + " " + target;
            Log.e(TAG, message, error);
        }

        public static void logTriple(String customTag, String operation, Object param1, Object param2, Object param3) {
            logQuad(customTag, operation, param1, param2, param3, "");
        }

        public static void logQuad(String customTag, String operation, Object param1, Object param2, Object param3, Object param4) {
            String message = customTag + "# " + operation + "(), " + param1 + " " + param2 + " " + param3 + " " + param4;
            Log.e(TAG, message);
        }
    }
}
