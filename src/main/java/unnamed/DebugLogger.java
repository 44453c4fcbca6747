/*
 * Every logging call ends in log, which always writes at debug level under the DebugLogger tag and
 * adds a toast only when DebugHelper reports a debug build. The toast methods skip the log and
 * show their text in every build.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.obraren.tool.utils.DebugHelper;

/**
 * Toasts for the user ({@link #showToast}, {@link #makeText}) and debug messages: log, logEvent and
 * logStatus write a log line and, in debug builds, show it as a toast too.
 */
public class DebugLogger {

    private static final String TAG = "DebugLogger";

    public static void log(Context context, String msg) {
        // String.valueOf makes a null message log as "null" instead of reaching Log.d as null.
        Log.d(TAG, String.valueOf(msg));
        if (DebugHelper.isDebug()) {
            ToastUtils.showToast(context, msg);
        }
    }

    /**
     * logEvent and logStatus take the same path as log; the separate names add no behaviour.
     */
    public static void logEvent(Context context, String event) {
        log(context, event);
    }

    public static void logStatus(Context context, String status) {
        log(context, status);
    }

    public static void showToast(Context context, String text) {
        ToastUtils.showToast(context, text);
    }

    public static void showToast(Context context, String text, boolean isLong) {
        ToastUtils.showToastWithDuration(context, text, isLong);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return ToastUtils.makeToast(context, text, duration);
    }
}
