/*
 * Stand-in for the Pangle (穿山甲) ad SDK com.bytedance.sdk.openadsdk, which no registry serves:
 * called members only. A load for a non-empty slot id answers with a plain placeholder ad
 * (a solid view with the word AD); an empty slot id gets the error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTFullScreenVideoAd extends PlaceholderAd {

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(Context context, AdSlot adSlot) {
        super(context, adSlot);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        FullScreenVideoAdInteractionListener l = listener;
        // The scene arguments are ignored. Video complete is reported only when the placeholder
        // closes, just before close.
        showOver(activity, () -> {
            if (l != null) {
                l.onAdShow();
            }
        }, () -> {
            if (l != null) {
                l.onVideoComplete();
                l.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
