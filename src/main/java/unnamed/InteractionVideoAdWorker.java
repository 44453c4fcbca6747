/*
 * Loads and shows a full-screen video ad through the TTAdSdk as an interaction ad source. loadAd
 * builds an ad slot and requests the ad. On success it stores the ad in fullScreenVideoAd,
 * attaches download and interaction listeners, then reports onAdLoaded; on error it calls loadNext
 * and records the failure. doShow only works after a successful load and before destroy. The
 * interaction callbacks forward events to adListener when it is set, and they show or hide the
 * video tip overlay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲插屏广告填充类
 */
public class InteractionVideoAdWorker extends BaseTtAdLoader {


    /** 展示的广告对象 */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public InteractionVideoAdWorker(Context context, AdSource adResource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String aChanel) {
        super(context, adResource,positionConfigItem, listener, adWorkerParams,aChanel);
    }


    @Override
    public void destroy() {
        // The parent cleanup runs first, then the stored ad is dropped, so a later doShow does
        // nothing.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Both checks turn showing into a no-op before a load has succeeded, after destroy, or
        // when no activity is given.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected String getRequestPath() {
        // The returned value is the SDK bidding token for a slot built the same way as in loadAd,
        // not a path string.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected void loadAd() {
        // A new TTAdNative is created for each load, and the listener below writes its result into
        // fullScreenVideoAd when the SDK calls back.
        TTAdNative ttAdNative = createTtAdNative();
        ttAdNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {

                LogUtils.loge(AD_LOG_TAG, toString() + StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId + StringCipher.encrypt("") + code + StringCipher.encrypt("") + message);
                // loadNext runs before loadFailStat, so the next source starts loading before this
                // failure is recorded; the recorded reason joins the code and the message.
                loadNext();
                loadFailStat(code+StringCipher.encrypt("")+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId);
                // The ad is stored before the listeners are attached and before onAdLoaded, so
                // doShow and getAdvertisersInformation can use it as soon as listeners hear of the
                // load.
                fullScreenVideoAd = ad;
                addExtras(fullScreenVideoAd.getMediaExtraInfo());
                //set down load listener
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(InteractionVideoAdWorker.this));
                //full screen video interaction callbacks
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // The tip text comes from params when params exist, otherwise an empty
                        // string; onVideoComplete hides the tip again.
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
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            // Every close with a listener set reports onRewardFinish and then
                            // onAdClosed, in that order, whether or not the video completed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });
                // onAdLoaded is reported only after both SDK listeners are attached, so a show
                // started from that callback already delivers interaction events.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringCipher.encrypt(""));
            }

            // This overload receives the cached ad but does nothing; only the parameterless cached
            // callback logs.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * Reads a private field of the loaded ad by reflection, calls a declared no-argument method on
     * that field's value, and casts the result to JSONObject. Before a successful load,
     * fullScreenVideoAd is null and the first call throws, and the throws Throwable declaration
     * passes that and any reflective exception to the caller.
     */
    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        Class<?> clazz = fullScreenVideoAd.getClass();
        Field field = clazz.getDeclaredField(StringCipher.encrypt(""));
        field.setAccessible(true);
        Object nativeObj = field.get(fullScreenVideoAd);
        Method getAdInfo = nativeObj.getClass().getDeclaredMethod(StringCipher.encrypt(""));
        return (JSONObject) getAdInfo.invoke(nativeObj);
    }

    @Override
    protected boolean isVideo() {
        return false;
    }
}
