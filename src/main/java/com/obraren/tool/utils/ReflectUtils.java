/*
 * Reads and writes booleans, ints, longs and doubles in MmkvStore's default store. The getters
 * that take no default leave it to the store. Keys are shared with the other helpers that use this
 * store.
 */
package com.obraren.tool.utils;

import unnamed.MmkvStore;

/**
 * Counters and flags of the statistics module, kept in {@link MmkvStore}'s default store.
 */
public class ReflectUtils {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MmkvStore.getInstance().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        MmkvStore.getInstance().putBoolean(key, value);
    }

    public static int getInt(String key) {
        return MmkvStore.getInstance().getInt(key);
    }

    public static int getInt(String key, int defaultValue) {
        return MmkvStore.getInstance().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        MmkvStore.getInstance().putInt(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return MmkvStore.getInstance().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        MmkvStore.getInstance().putLong(key, value);
    }

    public static double getDouble(String key) {
        return MmkvStore.getInstance().getDouble(key);
    }

    public static void putDouble(String key, double value) {
        MmkvStore.getInstance().putDouble(key, value);
    }
}
