/*
 * Loads and shows a full-screen video ad through the ad SDK for BaseTtAdLoader. loadAd builds an
 * AdSlot for positionId, adding bidId when one is present, and requests the ad. On failure it
 * logs, calls loadNext and records the failure. On success it stores the ad, attaches download and
 * interaction listeners and reports onAdLoaded. doShow has an effect only after that success,
 * because it does nothing while fullScreenVideoAd is null. The interaction listener forwards show,
 * click, close, completion and skip events to adListener and toggles the VideoAdFloatController
 * tip.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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

public class FullScreenVideoAdWrapper extends BaseTtAdLoader {

    /**
     * Set only in the load callback. It stays null until a load succeeds, and both doShow and
     * getAdvertisersInformation read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;


    public FullScreenVideoAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                                    IAdListener adListener, AdWorkerParams params, String bidId) {
        super(context, adSource, item, adListener, params, bidId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if no ad has loaded yet or no activity is given.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected String getRequestPath() {
        // The returned value is the SDK's bidding token for the slot from buildAdSlot, not a path.
        AdSlot adSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 8);
    }

    @Override
    protected void loadAd() {
        // Uses a fixed 500 by 500 express size and orientation value 1. bidId is attached only
        // when it is non-empty, so a plain request carries no bid.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);

        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(bidId);
        }
        AdSlot adSlot = builder.build();
        TTAdNative adNative = createTtAdNative();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringCipher.encrypt("") + sceneAdId
                        + StringCipher.encrypt("") + positionId + StringCipher.encrypt("") + i + StringCipher.encrypt("") + s);
                // loadNext runs before loadFailStat, so the next source is tried before the
                // failure with its code and message is recorded.
                loadNext();
                loadFailStat(i + StringCipher.encrypt("") + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId);

                fullScreenVideoAd = ttFullScreenVideoAd;
                // The ad's media extra info goes to addExtras right away, before the listeners are
                // set or onAdLoaded is reported.
                addExtras(fullScreenVideoAd.getMediaExtraInfo());

                // Both listeners are attached before adListener.onAdLoaded, so they are in place
                // if the caller reacts to that call by showing the ad.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWrapper.this));
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the floating tip with the video tips text from params, or an empty
                        // string when params is null.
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
                            // Closing always reports onRewardFinish before onAdClosed, including
                            // after a skip.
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
                        // Hides the tip from onAdShow once the video plays to the end;
                        // onSkippedVideo and onAdClose do not hide it.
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

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringCipher.encrypt(""));
            }

            // This overload, which receives the cached ad, is empty, so only the no-argument
            // variant logs caching.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    @Override
    protected boolean isVideo() {
        // Tells the base class that this loader serves video content.
        return true;
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the loaded ad through reflection and calls a no-argument
        // declared method on that field's value, casting the result to JSONObject. Any failure is
        // thrown to the caller as a Throwable, including a null ad before any load.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringCipher.encrypt(""));
        field.setAccessible(true);
        Object obj = field.get(fullScreenVideoAd);
        Method method = obj.getClass().getDeclaredMethod(StringCipher.encrypt(""));

        return (JSONObject) method.invoke(obj);
    }
}
