/*
 * Singleton that reads and writes debug strings in one MMKV store named by STORE. It does no
 * caching of its own, so every get or put goes straight to MMKV.
 */
package com.obraren.sceneadsdk.debug;

import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

/**
 * 调试配置，存于 MMKV
 */
public class DebugConfigManager {

    private static final String STORE = "scenead_debug_config";
    private static DebugConfigManager instance;

    public static synchronized DebugConfigManager getInstance() {
        if (instance == null) {
            instance = new DebugConfigManager();
        }
        return instance;
    }

    /**
     * Looked up through MmkvUtils on every call instead of being held in a field.
     */
    private MMKV store() {
        return MmkvUtils.getMmkv(STORE);
    }

    public String getString(String key, String defValue) {
        return store().decodeString(key, defValue);
    }

    public void putString(String key, String value) {
        store().encode(key, value);
    }
}
