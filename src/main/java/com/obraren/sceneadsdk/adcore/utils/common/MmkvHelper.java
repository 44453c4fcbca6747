/*
 * Forwards MMKV lookups by name straight to MmkvUtils and adds no behaviour of its own.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

/**
 * The ad core's name for {@link MmkvUtils}.
 */
public class MmkvHelper {

    public static MMKV getMmkv(String name) {
        return MmkvUtils.getMmkv(name);
    }
}
