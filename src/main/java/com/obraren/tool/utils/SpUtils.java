/*
 * Reads and writes ints and booleans in MmkvStore's default store, with defaults given by the
 * caller; keys are shared with the other store helpers.
 */
package com.obraren.tool.utils;

import unnamed.MmkvStore;

/**
 * Key-value store of the tool module, kept in {@link MmkvStore}'s default store.
 */
public class SpUtils {

    public static int getInt(String key, int defaultValue) {
        return MmkvStore.getInstance().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        MmkvStore.getInstance().putInt(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MmkvStore.getInstance().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        MmkvStore.getInstance().putBoolean(key, value);
    }
}
