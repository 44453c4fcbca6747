package unnamed;

import android.util.Log;

/**
 * 日志处理
 */
public final class LogUtil {

    /**
     * 是否调试
     */
    private static boolean DEBUG = false;

    /**
     * 错误日志
     *
     * @param tag 标签
     * @param msg 内容
     */
    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * debug日志
     *
     * @param tag 标签
     * @param msg 内容
     */
    public static void logDebug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * 警告日志
     *
     * @param tag 标签
     * @param msg 内容
     */
    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * info日志
     *
     * @param tag 标签
     * @param msg 内容
     */
    public static void logInfo(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void enableDebug() {
        DEBUG = true;
    }

}
