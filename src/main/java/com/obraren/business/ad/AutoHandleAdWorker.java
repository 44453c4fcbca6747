/*
 * An AdWorker that always sits behind a ProxyAdListener: every setAdListener call wraps the given
 * listener, so ad events first reach the caller's listener and then feed AdBehaviorTracker. When
 * AppCommonUtils.isRestricted() is true, load and show skip the real work and report failure
 * through the proxy instead. Subclasses that override setAdListener still get this wrapping by
 * calling super.setAdListener.
 */
package com.obraren.business.ad;

import android.app.Activity;

import com.obraren.analysis.behavior.AdAction;
import com.obraren.analysis.behavior.AdBehaviorTracker;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdErrorInfoListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.AppCommonUtils;

/**
 * 默认会处理广告事件
 */
public class AutoHandleAdWorker extends AdWorker {

    /**
     * 错误码
     */
    protected static final int ERROR_CODE_SHOW_FAILED = 4;

    /**
     * 错误信息
     */
    protected static final String ERROR_MESSAGE = StringCipher.encrypt2("");

    /**
     * Set by every setAdListener call, the constructors' calls included, so it is the listener the
     * restricted paths in load and show report to.
     */
    protected ProxyAdListener proxyAdListener;

    /**
     * With no listener given, a proxy around null is still installed, so tracking and
     * restricted-path failures still work.
     */
    public AutoHandleAdWorker(Activity activity, SceneAdRequest request) {
        super(activity, request);
        setAdListener(null);
    }

    public AutoHandleAdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        super(activity, request, params);
        setAdListener(null);
    }

    /**
     * Wrapping again after super makes the given listener sit behind a proxy whatever the base
     * constructor did with it.
     */
    public AutoHandleAdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        super(activity, request, params, adListener);
        setAdListener(adListener);
    }

    @Override
    public void load() {
        // When restricted, the ad is never requested; the proxy forwards onAdFailed with
        // ERROR_MESSAGE to the caller's listener.
        if (AppCommonUtils.isRestricted()){
            if (proxyAdListener != null){
                proxyAdListener.onAdFailed(ERROR_MESSAGE);
            }
        } else {
            super.load();
        }
    }

    @Override
    public void setAdListener(IAdListener adListener) {
        // The assignment inside the call keeps proxyAdListener and the object passed to super the
        // same.
        super.setAdListener(proxyAdListener = new ProxyAdListener(adListener, this));
    }

    @Override
    public void show(Activity activity) {
        if (AppCommonUtils.isRestricted()){
            if (proxyAdListener != null){
                // A restricted show reports ErrorInfo code 4 with ERROR_MESSAGE; a caller listener
                // that implements IAdErrorInfoListener receives it, and others get the no-argument
                // onAdShowFailed.
                ErrorInfo errorInfo = new ErrorInfo(ERROR_CODE_SHOW_FAILED, ERROR_MESSAGE);
                proxyAdListener.onAdShowFailed(errorInfo);
            }
        } else {
            super.show(activity);
        }
    }

    /**
     * 代理广告监听
     */
    public static class ProxyAdListener implements IAdErrorInfoListener {

        private final IAdListener iAdListener;

        /**
         * The worker passed to AdBehaviorTracker; the null checks cover proxies built directly
         * with a null worker.
         */
        private final AdWorker mAdWorker;

        public ProxyAdListener(IAdListener iAdListener, AdWorker adWorker) {
            this.iAdListener = iAdListener;
            mAdWorker = adWorker;
        }

        @Override
        public void onAdClicked() {
            if (iAdListener != null) {
                iAdListener.onAdClicked();
            }

            // Tracking runs after the caller's listener in this and the other tracked events.
            triggerBehaviorOnAdClicked();
        }

        /**
         * Closed, failed, skipped and the other untracked events are only forwarded.
         */
        @Override
        public void onAdClosed() {
            if (iAdListener != null) {
                iAdListener.onAdClosed();
            }
        }

        @Override
        public void onAdFailed(String s) {
            if (iAdListener != null) {
                iAdListener.onAdFailed(s);
            }
        }

        @Override
        public void onAdLoaded() {
            if (iAdListener != null) {
                iAdListener.onAdLoaded();
            }

            /* 触发广告行为日志-广告加载成功 */
            if (mAdWorker == null){
                return;
            }
            // Loaded and reward-finish events are logged as AdAction values against the worker.
            AdBehaviorTracker.getInstance().onAdAction(AdAction.ON_AD_LOADED, mAdWorker);
        }

        @Override
        public void onAdShowFailed() {
            if (iAdListener != null) {
                iAdListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowed() {
            if (iAdListener != null) {
                iAdListener.onAdShowed();
            }

            triggerBehaviorOnAdShowed();
        }

        @Override
        public void onRewardFinish() {
            if (iAdListener != null) {
                iAdListener.onRewardFinish();
            }

            /* 触发广告行为日志-激励成功 */
            if (mAdWorker == null){
                return;
            }
            AdBehaviorTracker.getInstance().onAdAction(AdAction.ON_REWARD_FINISH, mAdWorker);
        }

        @Override
        public void onSkippedVideo() {
            if (iAdListener != null) {
                iAdListener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (iAdListener != null) {
                iAdListener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            if (iAdListener != null) {
                iAdListener.onVideoFinish();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (iAdListener != null) {
                if (iAdListener instanceof IAdErrorInfoListener) {
                    ((IAdErrorInfoListener) iAdListener).onAdShowFailed(errorInfo);
                } else {
                    iAdListener.onAdShowFailed();
                }
            }
        }


        /**
         * 触发广告行为日志-广告点击
         */
        private void triggerBehaviorOnAdClicked() {
            if (mAdWorker == null){
                return;
            }

            AdBehaviorTracker.getInstance().onNewUserRewardVideoClick(mAdWorker);
        }

        /**
         * 触发广告行为日志-广告曝光
         */
        private void triggerBehaviorOnAdShowed() {
            // trackVideoShow runs even without a worker; the per-worker ON_AD_SHOW action and the
            // new-user show event need one.
            AdBehaviorTracker.getInstance().trackVideoShow();

            if (mAdWorker == null){
                return;
            }
            AdBehaviorTracker.getInstance().onAdAction(AdAction.ON_AD_SHOW, mAdWorker);
            AdBehaviorTracker.getInstance().onNewUserRewardVideoShow(mAdWorker);
        }

    }

}
