/*
 * Static logging front for the download library. Every level method funnels into log, which
 * formats the message, tags it with the caller's class name and prints it to logcat. Verbose,
 * debug and info are dropped unless enabled is set, while warn and error always print.
 */
package unnamed;

import android.util.Log;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class FileDownloadLogger {
    private static final String TAG_PREFIX = "FileDownloader.";
    /**
     * This flag is public and mutable, so any code can turn low-level output on at runtime.
     */
    public static boolean enabled = false;

    public static void verbose(Object o, String formatter, Object... args) {
        logWithLevel(Log.VERBOSE, o, formatter, args);
    }

    public static void debug(Object o, String formatter, Object... args) {
        logWithLevel(Log.DEBUG, o, formatter, args);
    }

    public static void info(Object o, String formatter, Object... args) {
        logWithLevel(Log.INFO, o, formatter, args);
    }

    public static void warn(Object o, String formatter, Object... args) {
        logWithLevel(Log.WARN, o, formatter, args);
    }

    public static void error(Object o, String formatter, Object... args) {
        logWithLevel(Log.ERROR, o, formatter, args);
    }

    public static void errorWithThrowable(Object o, Throwable t, String formatter,
                                          Object... args) {
        log(Log.ERROR, o, t, formatter, args);
    }

    private static void logWithLevel(int priority, Object o,
                                     String formatter, Object... args) {
        log(priority, o, null, formatter, args);
    }

    private static void log(int priority, Object o, Throwable t,
                            String formatter, Object... args) {
        // Android priorities run VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6, so when disabled
        // only the three lowest levels are skipped.
        if (priority < Log.WARN && !enabled) {
            return;
        }

        final String msg = FileDownloadUtils.formatString(formatter, args);
        final String tag = getTag(o);
        Log.println(priority, tag, msg);

        if (t != null) {
            // The throwable goes to standard error through printStackTrace, not under the same tag
            // as the message.
            t.printStackTrace();
        }
    }

    private static String getTag(Object o) {
        Class<?> targetClass;
        // Static callers can pass a Class. Passing Foo.class or an instance of Foo both give the
        // tag FileDownloader.Foo.
        if (o instanceof Class) {
            targetClass = (Class<?>) o;
        } else {
            // A null o throws NullPointerException here.
            targetClass = o.getClass();
        }

        return TAG_PREFIX + targetClass.getSimpleName();
    }
}
