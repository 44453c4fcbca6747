/*
 * Stand-in for the Meishu (bingomobi) ad SDK com.meishu.sdk, which no registry serves: called members
 * only. A load for a non-empty slot id answers with a plain placeholder ad (a solid view with the
 * word AD); an empty slot id gets the error callbacks.
 */
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface SplashAdListener {

    void onAdReady(ISplashAd ad);

    void onAdError();

    void onAdLoaded(ISplashAd ad);

    void onAdTick(long millisLeft);

    void onAdSkip(ISplashAd ad);

    void onAdTimeOver(ISplashAd ad);

    void onAdClosed();

    void onAdExposure();

    void onAdPlatformError(AdPlatformError error);

    void onAdPresent(ISplashAd ad);

    void onAdRenderFail(String message, int code);
}
