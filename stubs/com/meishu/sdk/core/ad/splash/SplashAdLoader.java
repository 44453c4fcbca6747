/*
 * Stand-in for the Meishu (bingomobi) ad SDK com.meishu.sdk, which no registry serves: called members
 * only. A load for a non-empty slot id answers with a plain placeholder ad (a solid view with the
 * word AD); an empty slot id gets the error callbacks.
 */
package com.meishu.sdk.core.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdPlaceholder;
import com.meishu.sdk.core.loader.InteractionListener;

/**
 * Loads a splash ad. Shown into a container it reports present and exposure, a tap is a click,
 * and after its time it reports time over and closed.
 */
public class SplashAdLoader {

    private final Activity activity;
    private final String posId;
    private final SplashAdListener listener;
    private View adView;
    private boolean destroyed;

    public SplashAdLoader(Activity activity, String posId, SplashAdListener listener, int timeoutMillis) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAdOnly() {
        AdPlaceholder.post(() -> {
            if (destroyed) {
                return;
            }
            if (!AdPlaceholder.hasSlot(posId)) {
                listener.onAdPlatformError(AdPlaceholder.noSlot());
                listener.onAdError();
                return;
            }
            ISplashAd ad = new PlaceholderSplashAd();
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        });
    }

    /**
     * The placeholder bids no price
     */
    public String eCPM() {
        return "0";
    }

    public void destroy() {
        destroyed = true;
        AdPlaceholder.remove(adView);
    }

    private class PlaceholderSplashAd implements ISplashAd {

        private InteractionListener interactionListener;

        @Override
        public void showAd(ViewGroup container) {
            if (container == null || destroyed) {
                listener.onAdRenderFail("no container", -1);
                return;
            }
            adView = AdPlaceholder.makeView(activity);
            adView.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
            container.addView(adView);
            listener.onAdPresent(this);
            listener.onAdExposure();
            AdPlaceholder.postDelayed(() -> {
                if (destroyed) {
                    return;
                }
                AdPlaceholder.remove(adView);
                listener.onAdTimeOver(this);
                listener.onAdClosed();
            }, AdPlaceholder.SHOW_MILLIS);
        }

        @Override
        public void setInteractionListener(InteractionListener listener) {
            this.interactionListener = listener;
        }
    }
}
