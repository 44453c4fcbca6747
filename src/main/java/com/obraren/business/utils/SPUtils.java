/*
 * Every call goes to MMKV.defaultMMKV(), so MMKV must be initialized before first use. The getters
 * without a default return 0, 0L or an empty string for an absent key.
 */
package com.obraren.business.utils;

import com.tencent.mmkv.MMKV;

/**
 * The business module's key-value store, on MMKV's default store.
 */
public class SPUtils {

    private static final SPUtils DEFAULT = new SPUtils();

    public static SPUtils getDefault() {
        return DEFAULT;
    }

    private MMKV store() {
        // Fetched on each call instead of cached, so this singleton can be built before MMKV is
        // initialized.
        return MMKV.defaultMMKV();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        store().putInt(key, value);
    }

    public long getLong(String key) {
        return store().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        store().putLong(key, value);
    }

    public String getString(String key) {
        // An absent key and a stored empty string read the same.
        return store().getString(key, "");
    }

    public void putString(String key, String value) {
        store().putString(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        store().putBoolean(key, value);
    }
}
