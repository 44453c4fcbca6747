/*
 * Process-wide static slot for the application Context, plus a separate initialized flag that init
 * never touches; only setInitialized changes it.
 */
package unnamed;

import android.content.Context;

/**
 * 保存应用上下文的holder类
 */
public class AppContextHolder {

    private static volatile boolean initialized = false;

    private static volatile Context appContext;

    public AppContextHolder() {
    }

    public static void init(Context value) {
        if (value != null) {
            // A null argument is ignored, leaving any earlier context in place.
            appContext = value.getApplicationContext();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        AppContextHolder.initialized = initialized;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
