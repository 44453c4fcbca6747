/*
 * Reads and writes boolean and string settings in MmkvStore's default store, with a default given
 * by the caller. Since the store is shared, the same key reaches the same value through the other
 * store helpers.
 */
package com.obraren.tool.utils;

import unnamed.MmkvStore;

/**
 * Settings of the tool module, kept in {@link MmkvStore}'s default store.
 */
public class PreferenceUtils {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MmkvStore.getInstance().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        MmkvStore.getInstance().putBoolean(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return MmkvStore.getInstance().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        MmkvStore.getInstance().putString(key, value);
    }
}
