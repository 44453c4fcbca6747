/*
 * Debug logging helpers that print only while the static debug flag is on. Every method joins its
 * arguments with buildMessage into one block framed by marker lines, then sends it to Logcat under
 * the given tag or the fixed tag adsdk.
 */
package com.syrivio.core;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志打印相关工具类
 */
public class LogUtil {

    public static boolean debug = false;

    /**
     * Returns an empty string for a null or empty array, which callers treat as nothing to log.
     * Otherwise, for msgs {"a", 1} the result is a blank line, a marker line, "a", "1" and a
     * closing marker, each on its own line, and null elements print as null.
     */
    public static String buildMessage(Object[] msgs) {

        String result = "";

        if (msgs == null) {
            return result;
        }

        int length = msgs.length;

        if (length > 0) {

            StringBuilder sb = new StringBuilder();

            sb.append("\n \n");
            sb.append(">>>>>>>>>>>>>>>>>>>>>>\n");

            for (int i = 0; i < length; i++) {

                Object target = msgs[i];

                sb.append(target);
                sb.append("\n");

            }

            sb.append(">>>>>>>>>>>>>>>>>>>>>>\n");

            result = sb.toString();
        }

        return result;

    }

    public static void logWithTag(String tag, Object... msgs) {

        if (debug) {

            String msg = buildMessage(msgs);

            if (!TextUtils.isEmpty(msg)) {

                Log.d(tag, msg);

            }
        }

    }

    public static void logError(Object... msgs) {

        if (debug) {

            String msg = buildMessage(msgs);

            if (!TextUtils.isEmpty(msg)) {

                Log.e("adsdk", msg);

            }
        }

    }

    public static void logErrorLine(Object... msgs) {

        if (debug) {

            String msg = buildMessage(msgs);

            if (!TextUtils.isEmpty(msg)) {

                Log.e("adsdk", msg);

            }
        }

    }

    public static void logDebug(Object... msgs) {

        if (debug) {

            String msg = buildMessage(msgs);

            if (!TextUtils.isEmpty(msg)) {

                Log.d("adsdk", msg);

            }
        }

    }
}
