/*
 * Callbacks for one ad's lifecycle, from loading through show, click and close to video and reward
 * events; AdWorker relays each of them to its caller.
 */
package com.obraren.sceneadsdk.adcore.core;

/**
 * 广告事件监听
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onRewardFinish();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();
}
