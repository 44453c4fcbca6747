/*
 * Wraps one private SharedPreferences file in a lazily created singleton with plain string and int
 * getters and setters.
 */
package com.syrivio.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The campaign SDK's key-value store (SharedPreferences "syrivio"). */
public class LocalStore {
    private static LocalStore instance;
    private final SharedPreferences preferences;

    private LocalStore(Context context) {
        // Only the application context is kept, so the singleton never holds on to the Activity or
        // Service that first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences("syrivio", Context.MODE_PRIVATE);
    }

    public static synchronized LocalStore getInstance(Context context) {
        if (instance == null) {
            instance = new LocalStore(context);
        }
        return instance;
    }

    public static String getString(Context context, String key) {
        return getInstance(context).getString(key);
    }

    public String getString(String key) {
        // A missing key and a stored empty string read the same here, just as getInt returns 0
        // both for a missing key and a stored zero.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
