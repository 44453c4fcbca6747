/*
 * Sends log messages to Android Logcat under one shared tag prefix, and only while SDKLogcatUtil
 * reports that logging is enabled. Every public entry point ends in print, which checks that
 * switch and then picks the Log level from the LogType. The level-named helpers first turn any
 * object into a tag through tagOf.
 */
package com.obraren.toolutil.log;

import android.util.Log;

/**
 * 工具日志打印类
 */
public class LogUtil {
    private static final String TAG_PREFIX = "yyq&";

    public static void log(LogType type, String tag, String message) {
        print(type, tag, message);
    }

    public static void logWithTag(LogType type, Object obj, String message) {
        // The tag is the object's simple class name without the "$" suffix that tagOf adds. A null
        // obj throws NullPointerException.
        print(type, obj.getClass().getSimpleName(), message);
    }

    public static void debug(Object tagObj, String message) {
        String tag = tagOf(tagObj);
        print(LogType.DEBUG, tag, message);
    }

    public static void info(Object tagObj, String message) {
        String tag = tagOf(tagObj);
        print(LogType.INFO, tag, message);
    }

    public static void warn(Object tagObj, String message) {
        String tag = tagOf(tagObj);
        print(LogType.WARN, tag, message);
    }

    /**
     * 按类型输出日志，仅在允许日志时打印
     */
    public static void print(LogType type, String tag, String message) {
        // The switch is checked on every call. When logging is disabled, nothing is built or
        // written.
        if (!SDKLogcatUtil.isLogcatEnabled()) {
            return;
        }
        switch (type) {
            case DEBUG:
                Log.d(TAG_PREFIX + tag, message);
                break;
            case INFO:
                Log.i(TAG_PREFIX + tag, message);
                break;
            case WARN:
                Log.w(TAG_PREFIX + tag, message);
                break;
            case ERROR:
                Log.e(TAG_PREFIX + tag, message);
                break;
            // A LogType value with no case here is dropped without output.
            default:
                break;
        }
    }

    /**
     * A String is used as the tag unchanged. Any other object gives its simple class name plus
     * "$": an ActivityLifecycleMonitor instance ends up as "yyq&ActivityLifecycleMonitor$" once
     * print adds the prefix. A null argument throws NullPointerException.
     */
    private static String tagOf(Object o) {
        String tag;
        if (o instanceof String) {
            tag = (String) o;
        } else {
            tag = o.getClass().getSimpleName() + "$";
        }
        return tag;
    }

    public static void error(Object tagObj, String message) {
        String tag = tagOf(tagObj);
        print(LogType.ERROR, tag, message);
    }
}
