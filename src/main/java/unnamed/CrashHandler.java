/*
 * Installs a CrashHandler as the process-wide default uncaught-exception handler and keeps the
 * earlier handler so each crash is passed on to it. disableInit only has an effect if it runs
 * before init. The report flags choose whether an extra call runs before the call that every crash
 * gets.
 */
package unnamed;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static Thread.UncaughtExceptionHandler defaultHandler;

    private static boolean reportEnabled = false;
    private static boolean initDisabled = false;

    private CrashHandler() {
    }

    public static void disableInit() {
        initDisabled = true;
    }

    public static void init() {
        if (!initDisabled) {
            // The earlier handler is saved first so crashes still reach it afterwards; if there
            // was none, the chain ends here.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
    }

    public static void enableReport() {
        reportEnabled = true;
    }

    public static void disableReport() {
        reportEnabled = false;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // Only runs while enableReport is in effect; the next call runs for every crash regardless
        // of the flag.
        if (reportEnabled) {
            com.mob.tools.u1547.〥().ᆾ(e);
        }
        com.mob.tools.u1547.〥().〥(e);

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
