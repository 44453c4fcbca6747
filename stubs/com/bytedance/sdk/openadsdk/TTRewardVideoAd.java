/*
 * Stand-in for the Pangle (穿山甲) ad SDK com.bytedance.sdk.openadsdk, which no registry serves:
 * called members only. A load for a non-empty slot id answers with a plain placeholder ad
 * (a solid view with the word AD); an empty slot id gets the error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTRewardVideoAd extends PlaceholderAd {

    private RewardAdInteractionListener listener;

    TTRewardVideoAd(Context context, AdSlot adSlot) {
        super(context, adSlot);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the placeholder: shown, then when it closes the video counts as watched and rewarded
     */
    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        showOver(activity, () -> {
            if (l != null) {
                l.onAdShow();
            }
        }, () -> {
            if (l != null) {
                l.onVideoComplete();
                // The reward is always granted (amount 1, named AD) on close, without the SDK's
                // server check.
                l.onRewardVerify(true, 1, "AD", 0, null);
                l.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
