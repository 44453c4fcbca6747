/*
 * Stand-in for the Pangle (穿山甲) ad SDK com.bytedance.sdk.openadsdk, which no registry serves:
 * called members only. A load for a non-empty slot id answers with a plain placeholder ad
 * (a solid view with the word AD); an empty slot id gets the error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A feed ad's material: the app renders it with its own views and registers them for clicks
 */
public class TTNativeAd extends PlaceholderAd {

    TTNativeAd(Context context, AdSlot adSlot) {
        super(context, adSlot);
    }

    public String getTitle() {
        return "AD";
    }

    public String getDescription() {
        return "AD " + codeId;
    }

    public String getButtonText() {
        return "AD";
    }

    public View getAdView() {
        return super.getAdView();
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    /**
     * Reports shown now, and clicked when the click view is tapped
     */
    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        // The container is ignored, and shown is reported at once rather than when the SDK sees
        // the ad on screen.
        if (clickView != null) {
            clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        listener.onAdShow(this);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
