/*
 * Loads a banner ad into a container through one AdWorker built in the constructor and shows it as
 * soon as it loads. It also remembers the view the SDK added, so later loadAd calls show that view
 * again instead of loading. When the ad closes, the key given to the constructor goes to whatever
 * listener setAdListener2 last set. release destroys the worker and clears the view and the
 * listener, so SDK callbacks that arrive afterwards find nothing to act on.
 */
package com.velsania;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * Loads one banner ad into the given container and passes the key to the listener when the ad is
 * closed.
 */
public final class ContentBannerAdLoader {
    /**
     * Null when the container's context yields no Activity, and again after release; in both cases
     * loadAd returns without loading.
     */
    private AdWorker adWorker;

    /**
     * Counts load() calls made while no ad view has been captured. It is never reset, not even by
     * release, so once the limit is passed this loader never loads again.
     */
    private int retryCount;
    private static final int MAX_LOAD_RETRIES = 5;

    private ContentLayout.SelectionListener listener;
    /**
     * Captured in onAdShowed; once it is non-null, loadAd only makes it visible and never calls
     * load() again.
     */
    private View adView;

    public ContentBannerAdLoader(ViewGroup container, final ContentKey key) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        // Without an Activity nothing is set up and adWorker stays null.
        if (activity == null) {
            return;
        }
        // The key's value names the ad place; the container stored in params is where the SDK is
        // expected to place the banner.
        adWorker = new AdWorker(activity, new SceneAdRequest(key.getValue()), params);
        adWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads.
                if (adWorker == null) return;
                adWorker.show(activity);
            }

            @Override
            public void onAdClosed() {
                // The listener is read when the close arrives, not when the ad loads, so a
                // listener set late still receives it; after release it is null and the close is
                // dropped.
                if (listener != null) {
                    listener.onKeySelected(key);
                }
            }

            @Override
            public void onAdShowed() {
                // Callbacks can still arrive after release() has cleared adWorker.
                if (adWorker == null) return;
                AdWorkerParams params = adWorker.getParams();
                ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
                if (bannerContainer != null) {
                    // The SDK view is taken to be the container's last child. It is kept so later
                    // loadAd calls reuse it.
                    adView = bannerContainer.getChildAt(bannerContainer.getChildCount() - 1);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, so only the latest one receives onKeySelected.
     */
    public void setAdListener2(ContentLayout.SelectionListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (adView == null) {
            // The check runs before the increment, so load() is called up to six times (retryCount
            // 0 through 5).
            if (retryCount > MAX_LOAD_RETRIES || adWorker == null) {
                return;
            }

            retryCount++;
            adWorker.load();
        } else {
            // Once an ad view exists, no new load is made and the same view is shown again.
            ViewUtils.show(adView);
        }
    }

    public View getAdView() {
        return adView;
    }

    /**
     * After this, loadAd returns at once and a later loadAd can never reuse the old view. Calling
     * it twice does nothing more, because the worker is already null.
     */
    public void release() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        adView = null;
        listener = null;

    }
}
