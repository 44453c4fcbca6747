/*
 * Opens MMKV stores in multi-process mode, so every process of the app sees the same data.
 */
package com.obraren.sceneadsdk.base.utils;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * MMKV stores of the ad SDK, one per name; an empty name gives the default store.
 */
public class MmkvUtils {

    public static MMKV getMmkv(String name) {
        // A null name and an empty name both give the default store.
        if (TextUtils.isEmpty(name)) {
            return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        }
        return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }
}
