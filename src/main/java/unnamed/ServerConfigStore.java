/*
 * Lazily built singleton over the scenesdk_server_config prefs file; saveConfig overwrites its
 * single "config" key.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the last server config answer that {@link ServerConfigRequest} received.
 */
public class ServerConfigStore {

    private static volatile ServerConfigStore instance;

    private final PrefsStore store;

    private ServerConfigStore(Context context) {
        store = new PrefsStore(context, "scenesdk_server_config");
    }

    /**
     * volatile plus the second null check inside the lock stop two threads from building two
     * stores; keeping the application context means no activity is held.
     */
    public static ServerConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ServerConfigStore.class) {
                if (instance == null) {
                    instance = new ServerConfigStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void saveConfig(String config) {
        store.putString("config", config);
    }
}
