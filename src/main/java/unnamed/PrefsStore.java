/*
 * Thin wrapper over one private SharedPreferences file, opened once in the constructor and shared
 * by every getter and putter. Each put opens its own editor and ends with apply, so the write
 * reaches disk asynchronously but later reads see it at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file; an unset number reads 0, an unset string null.
 */
public class PrefsStore {

    private final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Unlike the other getters, the caller picks the value returned for an unset key.
     */
    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
