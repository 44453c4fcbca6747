/*
 * Reads and writes boolean switches through MmkvStore's default store; the one-argument getter
 * leaves the default to the store.
 */
package com.obraren.tool.utils;

import unnamed.MmkvStore;

/**
 * Switches kept in {@link MmkvStore}'s default store; an unset switch is off.
 */
public class KeyValueUtils {

    public static boolean getBoolean(String key) {
        return MmkvStore.getInstance().getBoolean(key);
    }

    public static void putBoolean(String key, boolean value) {
        MmkvStore.getInstance().putBoolean(key, value);
    }
}
