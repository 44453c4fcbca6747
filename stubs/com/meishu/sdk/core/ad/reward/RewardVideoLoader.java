/*
 * Stand-in for the Meishu (bingomobi) ad SDK com.meishu.sdk, which no registry serves: called members
 * only. A load for a non-empty slot id answers with a plain placeholder ad (a solid view with the
 * word AD); an empty slot id gets the error callbacks.
 */
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdPlaceholder;

public class RewardVideoLoader {

    private final String posId;
    private final RewardVideoAdListener listener;

    public RewardVideoLoader(Activity activity, String posId, RewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            if (!AdPlaceholder.hasSlot(posId)) {
                listener.onAdPlatformError(AdPlaceholder.noSlot());
                listener.onAdError();
                return;
            }
            listener.onAdLoaded(new RewardVideoAd(listener));
        });
    }
}
