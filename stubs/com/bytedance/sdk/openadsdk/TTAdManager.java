/*
 * Stand-in for the Pangle (穿山甲) ad SDK com.bytedance.sdk.openadsdk, which no registry serves:
 * called members only. A load for a non-empty slot id answers with a plain placeholder ad
 * (a solid view with the word AD); an empty slot id gets the error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new PlaceholderAdNative(context);
    }

    /**
     * The token a server bid request carries: the slot, the ad type and whether it is an express ad
     */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        if (adSlot == null || adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
            return null;
        }
        // A readable token replaces the SDK's opaque one: code id 123, type 5, express gives
        // "123:5:1".
        return adSlot.getCodeId() + ":" + adType + ":" + (express ? 1 : 0);
    }
}
