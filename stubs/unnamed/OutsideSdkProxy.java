// Stand-in for the outside push/statistics SDK (Umeng and JPush keys) that OsServiceProvider
// starts; the SDK is not served. It remembers what it was given and sends nothing.
package unnamed;

import android.app.Application;

public class OutsideSdkProxy {

    private static boolean initialized;
    private static boolean logcatEnabled;
    private static boolean oaEnabled;

    public static void init(Application application, String appKey, String channel, String secret,
                            boolean debug, String pushAppKey) {
        initialized = application != null;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void registerCallbacks(Application application) {
    }

    public static void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }

    public static void setOAEnabled(boolean enabled) {
        oaEnabled = enabled;
    }
}
