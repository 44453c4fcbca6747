/*
 * Wraps the default SharedPreferences in one process-wide instance built from the application
 * context. All puts and removes queue on one shared editor, and nothing reaches storage until
 * apply, commit or save runs. Reads go straight to the SharedPreferences, so a putString followed
 * by getString on the same key returns the old value until the editor is flushed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default SharedPreferences with one pending editor: puts and removes take effect on
 * apply(), commit() or save().
 */
public class DefaultPrefsStore {

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance published
     * by another thread.
     */
    private static volatile DefaultPrefsStore instance;

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private DefaultPrefsStore(Context context) {
        // Using the application context keeps the singleton from holding on to an activity passed
        // in by a caller.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static DefaultPrefsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (DefaultPrefsStore.class) {
                if (instance == null) {
                    instance = new DefaultPrefsStore(context);
                }
            }
        }
        return instance;
    }

    public static DefaultPrefsStore of(Context context) {
        return getInstance(context);
    }

    /**
     * synchronized so two threads doing their first put together still share one editor; the lint
     * check is suppressed because the edit is finished later by apply or commit.
     */
    @SuppressLint("CommitPrefEdits")
    private synchronized SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public DefaultPrefsStore putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    public DefaultPrefsStore putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public DefaultPrefsStore putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public DefaultPrefsStore remove(String key) {
        editor().remove(key);
        return this;
    }

    /**
     * apply writes asynchronously and returns at once, while commit writes synchronously and
     * reports success as its result.
     */
    public void apply() {
        editor().apply();
    }

    public boolean commit() {
        return editor().commit();
    }

    /**
     * save is the same as commit, including its boolean result.
     */
    public boolean save() {
        return commit();
    }
}
