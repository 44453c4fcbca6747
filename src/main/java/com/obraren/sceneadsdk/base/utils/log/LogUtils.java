/*
 * Wraps Android Log so that debug, info, verbose and warning lines print only after
 * setDebug(true), while errors always print. A null tag falls back to a default tag, and a null
 * message prints as "null" through String.valueOf. saveLocal returns a LocalLog that appends lines
 * to a file in the app's files folder, opening and closing the file on each write.
 */
package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Logs of the ad SDK. Debug, info, verbose and warning lines print only in debug mode
 * ({@link #setDebug}); errors always print.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "xmscenesdk";
    /**
     * False until setDebug is called, so earlier lines below error level are dropped.
     */
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    private static String tag(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    public static void logd(String tag, String msg) {
        if (debug) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void logi(String tag, String msg) {
        if (debug) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void logv(String tag, String msg) {
        if (debug) {
            Log.v(tag(tag), String.valueOf(msg));
        }
    }

    public static void logw(String tag, String msg) {
        if (debug) {
            Log.w(tag(tag), String.valueOf(msg));
        }
    }

    public static void loge(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, Throwable throwable) {
        // The throwable's text is the message, and its stack trace follows.
        Log.e(tag(tag), String.valueOf(throwable), throwable);
    }

    /**
     * A log file in the app's files folder; each write appends one line.
     */
    public static LocalLog saveLocal(String fileName) {
        return new LocalLog(new File(Utils.getApp().getFilesDir(), fileName));
    }

    public static class LocalLog {
        private final File file;

        LocalLog(File file) {
            this.file = file;
        }

        public void write(String text) {
            // Opened in append mode and closed at once, so lines from every call pile up and none
            // are left in a buffer.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(text);
                writer.write('\n');
            } catch (IOException e) {
                // A failed write is logged as an error, and that line is lost.
                loge(DEFAULT_TAG, e);
            }
        }
    }
}
