package iwangzha.com.novel.manager;

import android.app.Application;

/**
 * Stand-in for the Xiaoman novel SDK's entry (no registry serves it): keeps the application, the
 * keys and the debug flag that the host hands in; the SDK's own server and reader are not rebuilt.
 */
public final class NovelSdk {

    private static Application application;
    private static String appKey;
    private static String secretKey;
    private static boolean debug;

    private NovelSdk() {}

    public static void init(Application app, String key, String secret) {
        application = app;
        appKey = key;
        secretKey = secret;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

}
