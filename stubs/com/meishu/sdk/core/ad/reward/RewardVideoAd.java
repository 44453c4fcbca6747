/*
 * Stand-in for the Meishu (bingomobi) ad SDK com.meishu.sdk, which no registry serves: called members
 * only. A load for a non-empty slot id answers with a plain placeholder ad (a solid view with the
 * word AD); an empty slot id gets the error callbacks.
 */
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdPlaceholder;

/**
 * Shown, it covers the activity and reports exposure; after its time the video counts as
 * watched: complete, reward, closed
 */
public class RewardVideoAd {

    private final RewardVideoAdListener listener;

    RewardVideoAd(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        View view = AdPlaceholder.makeView(activity);
        view.setOnClickListener(v -> listener.onAdClicked());
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(view);
        }
        listener.onAdExposure();
        AdPlaceholder.postDelayed(() -> {
            AdPlaceholder.remove(view);
            listener.onVideoComplete();
            listener.onReward();
            listener.onAdClosed();
        }, AdPlaceholder.SHOW_MILLIS);
    }
}
