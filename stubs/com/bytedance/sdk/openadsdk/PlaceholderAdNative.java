/*
 * Stand-in for the Pangle (穿山甲) ad SDK com.bytedance.sdk.openadsdk, which no registry serves:
 * called members only. A load for a non-empty slot id answers with a plain placeholder ad
 * (a solid view with the word AD); an empty slot id gets the error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers each load on the main thread: a placeholder ad for a slot id, error 40006 for none
 */
class PlaceholderAdNative implements TTAdNative {

    static final int ERROR_NO_SLOT = 40006;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    /**
     * Unlike the SDK, which requests ads from its servers and can fail in many ways, this stub
     * fails only on a missing or empty code id. Otherwise it always answers on the main thread
     * with a locally built placeholder.
     */
    private boolean answer(AdSlot adSlot, ErrorListener listener, Runnable onLoad) {
        if (adSlot == null || adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
            handler.post(() -> listener.onError(ERROR_NO_SLOT, "empty code id"));
            return false;
        }
        handler.post(onLoad);
        return true;
    }

    private <T> List<T> list(AdSlot adSlot, java.util.function.Supplier<T> make) {
        List<T> ads = new ArrayList<>();
        // Always makes exactly max(1, ad count) ads, so a count of 0 still gives one. The SDK may
        // return fewer than asked.
        for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
            ads.add(make.get());
        }
        return Collections.unmodifiableList(ads);
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        answer(adSlot, listener, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(context, adSlot);
            listener.onRewardVideoAdLoad(ad);
            // Both cached callbacks come at once, right after load, rather than once a video has
            // actually been downloaded.
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        answer(adSlot, listener, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(context, adSlot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        answer(adSlot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context, adSlot)));
    }

    @Override
    public void loadInteractionAd(AdSlot adSlot, InteractionAdListener listener) {
        answer(adSlot, listener, () -> listener.onInteractionAdLoad(new TTInteractionAd(context, adSlot)));
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        answer(adSlot, listener, () -> listener.onNativeAdLoad(list(adSlot, () -> new TTNativeAd(context, adSlot))));
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        answer(adSlot, listener, () -> listener.onDrawFeedAdLoad(list(adSlot, () -> new TTDrawFeedAd(context, adSlot))));
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answer(adSlot, listener, () -> listener.onNativeExpressAdLoad(list(adSlot, () -> new TTNativeExpressAd(context, adSlot))));
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }
}
