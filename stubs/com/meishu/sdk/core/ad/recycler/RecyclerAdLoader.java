/*
 * Stand-in for the Meishu (bingomobi) ad SDK com.meishu.sdk, which no registry serves: called members
 * only. A load for a non-empty slot id answers with a plain placeholder ad (a solid view with the
 * word AD); an empty slot id gets the error callbacks.
 */
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdPlaceholder;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdLoader {

    private final String posId;
    private final int count;
    private final RecyclerAdListener listener;

    public RecyclerAdLoader(Activity activity, String posId, int count, RecyclerAdListener listener) {
        this.posId = posId;
        this.count = count;
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            if (!AdPlaceholder.hasSlot(posId)) {
                listener.onAdPlatformError(AdPlaceholder.noSlot());
                listener.onAdError();
                return;
            }
            List<RecyclerAdData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new RecyclerAdData(posId));
            }
            listener.onAdLoaded(ads);
        });
    }
}
