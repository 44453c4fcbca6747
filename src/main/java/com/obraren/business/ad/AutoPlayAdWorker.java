/*
 * An AutoHandleAdWorker that shows its ad as soon as it loads: startAutoPlay only calls load, and
 * the inner ProxyAdListener calls show on the stored Activity from onAdLoaded. Listeners nest,
 * because this class's setAdListener hands its own proxy to the parent's setAdListener, which
 * wraps it again: the tracking proxy wraps this proxy, which wraps the caller's listener. After
 * onAdClosed this proxy drops its references, so later events stop reaching the caller.
 */
package com.obraren.business.ad;

import android.app.Activity;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdErrorInfoListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.AppCommonUtils;

public class AutoPlayAdWorker extends AutoHandleAdWorker{

    /**
     * Null while the parent constructor runs, because it is assigned only after super returns.
     */
    private final Activity activity;
    protected ProxyAdListener autoPlayProxyListener;

    public AutoPlayAdWorker(Activity activity, SceneAdRequest request) {
        super(activity, request);
        this.activity = activity;
        // Needed after activity is set: the parent constructor's setAdListener call dispatches to
        // this class's override while activity is still null, so that first proxy could not show
        // the ad.
        setAdListener(null);
    }

    public AutoPlayAdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        super(activity, request, params);
        this.activity = activity;
        setAdListener(null);
    }

    public AutoPlayAdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        super(activity, request, params, adListener);
        this.activity = activity;
        setAdListener(adListener);
    }

    @Override
    public void load() {
        // When restricted, failure goes straight to this proxy, skipping the parent's; otherwise
        // super.load repeats the check before loading.
        if (AppCommonUtils.isRestricted()){
            if (autoPlayProxyListener != null){
                autoPlayProxyListener.onAdFailed(StringCipher.encrypt2(""));
            }
        } else {
            super.load();
        }
    }

    @Override
    public void setAdListener(IAdListener adListener) {
        super.setAdListener(autoPlayProxyListener = new ProxyAdListener(adListener, activity, this));
    }

    /**
     * 开始自动播放
     */
    public void startAutoPlay(){
        // Showing happens later, from the proxy's onAdLoaded, not here.
        load();
    }

    /**
     * 自动播放广告监听
     */
    public static class ProxyAdListener implements IAdErrorInfoListener {

        private IAdListener iAdListener;
        private Activity mActivity;
        private AutoPlayAdWorker autoPlayAdWorker;

        public ProxyAdListener(IAdListener iAdListener, Activity activity, AutoPlayAdWorker autoPlayAdWorker) {
            this.iAdListener = iAdListener;
            mActivity = activity;
            this.autoPlayAdWorker = autoPlayAdWorker;
        }

        @Override
        public void onAdClicked() {
            if (iAdListener != null) {
                iAdListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (iAdListener != null) {
                iAdListener.onAdClosed();
            }
            // release runs after the caller's onAdClosed, so the caller still sees the close.
            release();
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

            /* 获取到视频广告后自动播放 */
            if (autoPlayAdWorker != null){
                // show goes through AutoHandleAdWorker.show, so a restricted state turns this into
                // onAdShowFailed; after release the worker is null and nothing is shown. Example:
                // load succeeds, the caller's onAdLoaded runs, show runs, and then the outer proxy
                // logs ON_AD_LOADED.
                autoPlayAdWorker.show(mActivity);
            }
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
        }

        @Override
        public void onRewardFinish() {
            if (iAdListener != null) {
                iAdListener.onRewardFinish();
            }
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
         * Clearing all three fields makes every later callback here a no-op and stops the proxy
         * holding the Activity.
         */
        private void release(){
            iAdListener = null;
            mActivity = null;
            autoPlayAdWorker = null;
        }
    }
}
