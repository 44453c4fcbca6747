/*
 * Loads and shows a TTAdSdk rewarded video for the ad framework. On success, loadAd stores the ad,
 * passes its media extras to addExtras, attaches a download listener, builds the interaction
 * listener and reports loaded. doShow reattaches that listener and plays the ad, so it does
 * nothing before a load succeeds or when no activity is given. Interaction callbacks forward show,
 * click, close, completion, reward and skip events to adListener, and show or hide a floating tip
 * through VideoAdFloatController.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 激励视频广告
 */
public class TouTiaoRewardVideoAd extends BaseTtAdLoader {

    /**
     * Null until onRewardVideoAdLoad runs; replaced on each successful load.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built anew with each loaded ad and attached both at load time and in doShow.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;


    public TouTiaoRewardVideoAd(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem item, IAdListener adListener,
                                AdWorkerParams adWorkerParams, String positionId) {
        super(context, sourceBean, item, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected String getRequestPath() {
        // Builds the bidding token from the same ad slot that loadAd uses.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Needs a loaded ad: with rewardVideoAd null, getClass throws NullPointerException. That
        // error, any missing field or method, and a result that is not a JSONObject all propagate
        // through the throws clause.
        Class<?> rewardClass = rewardVideoAd.getClass();
        Field field = rewardClass.getDeclaredField(StringCipher.encrypt(""));
        field.setAccessible(true);
        Object innerAd = field.get(rewardVideoAd);
        Method infoMethod = innerAd.getClass().getDeclaredMethod(StringCipher.encrypt(""));
        return (JSONObject) infoMethod.invoke(innerAd);
    }

    @Override
    protected void loadAd() {
        createTtAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, TouTiaoRewardVideoAd.this.toString() + StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId + StringCipher.encrypt("") +
                        code + StringCipher.encrypt("") + message);
                // The next source is loaded before the failure stat, with code and message, is
                // recorded.
                loadNext();

                loadFailStat(code + StringCipher.encrypt("") + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, TouTiaoRewardVideoAd.this.toString() + StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId);
                rewardVideoAd = ad;
                // Extras and the download listener are in place before onAdLoaded fires below.
                addExtras(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(TouTiaoRewardVideoAd.this));

                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tip text comes from params; when params is null an empty string is
                        // shown.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, TouTiaoRewardVideoAd.this.toString() + StringCipher.encrypt(""));
                        if (adListener != null) {
                            // onRewardFinish fires on every close, whether or not a reward was
                            // verified, and always before onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, TouTiaoRewardVideoAd.this.toString() + StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // The tip shown in onAdShow is hidden both here and on video error.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.logi(AD_LOG_TAG, TouTiaoRewardVideoAd.this.toString() + StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId);

                        VideoAdFloatController.getIns(application).hideTip();

                        // The show-failure stat is recorded before the listener is told.
                        showFailStat(StringCipher.encrypt(""));

                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        // onStimulateSuccess fires only when the SDK verifies the reward; the
                        // amount, name and error details are ignored.
                        if (adListener != null && rewardVerify) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };

                // onAdLoaded is sent only after the ad and its listener are stored, so a show
                // started from that callback finds both.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Neither cache callback does anything; the loaded event above is the only one
            // reported.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // 视频加载完成
            }
        });
    }

    @Override
    protected boolean isVideo() {
        return true;
    }


}
