/*
 * Requests one express interstitial ad from the TT ad SDK, renders it and shows it on an activity.
 * The constructor keeps the position's ad style, and loadAd uses it through adjustSize to ask for
 * a view 350 wide. loadAd stores the first returned ad, attaches download and interaction
 * listeners and starts rendering. Only a successful render reports the ad as loaded, while a load
 * error, an empty result or a failed render passes control to loadNext. doShow and destroy both
 * act on the stored ad and do nothing once it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 信息流插屏广告
 *
 */
public class ExpressInteractionAd extends BaseTtAdLoader {

    private TTNativeExpressAd expressAd;

    private int adStyle;

    public ExpressInteractionAd(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfig,
                                IAdListener adListener, AdWorkerParams adWorkParams, String orderId) {
        super(context, adConfig, positionConfig, adListener, adWorkParams, orderId);

        adStyle = positionConfig.getAdStyle();
    }

    /**
     * 根据广告样式计算期望高度
     *
     * @param width 期望宽度
     */
    private int adjustSize(int width) {
        // Divides before multiplying in integer arithmetic, so for width 350 style 53 gives
        // 350/2*3 = 525 and style 54 gives 350/3*2 = 116*2 = 232 rather than 233. Style 52 gives
        // 350, and any other style gives 0.
        int adStyle = this.adStyle;
        if (adStyle == 52) {
            //高和宽相等
            return width;
        } else if (adStyle == 53) {
            //高度为宽度的3/2
            return width / 2 * 3;
        } else if (adStyle == 54) {
            //高度为宽度的2/3
            return width / 3 * 2;
        } else {
            //其他样式返回0
            return 0;
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        if (expressAd != null) {
            expressAd.destroy();

            // Clearing the field turns a later doShow into a no-op instead of showing a destroyed
            // ad.
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null && activity != null) {
            expressAd.showInteractionExpressAd(activity);
        }
    }

    @Override
    protected String getRequestPath() {
        AdSlot adSlot = buildAdSlot();
        // The token is requested for the slot that buildAdSlot returns, not for the builder used
        // in loadAd.
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 2);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a field declared on the ad's runtime class by reflection, then invokes a
        // no-argument method declared on that field's value and casts the result to JSONObject.
        // getDeclaredField and getDeclaredMethod search only that exact class, not its
        // superclasses. A missing member, or an expressAd that is still null before loading,
        // therefore reaches the caller as a thrown error.
        Class<?> materialClazz = expressAd.getClass();
        Field feedMeta = materialClazz.getDeclaredField(StringCipher.encrypt(""));
        feedMeta.setAccessible(true);
        Object feedMetaInstance = feedMeta.get(expressAd);
        Class<?> feedMetaClazz = feedMetaInstance.getClass();
        Method getExtraMethod = feedMetaClazz.getDeclaredMethod(StringCipher.encrypt(""));
        return (JSONObject) getExtraMethod.invoke(feedMetaInstance);
    }

    @Override
    protected void loadAd() {
        AdSlot.Builder build = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, adjustSize(350))
                // 设置图片的宽高
                .setImageAcceptedSize(640, 320);
        // The bid id is attached only when present; otherwise a plain request without a bid is
        // made.
        if (!TextUtils.isEmpty(bidId)) {
            build.withBid(bidId);
        }
        AdSlot adSlot = build.build();
        TTAdNative mTTAdNative = createTtAdNative();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + code + StringCipher.encrypt("") + message);
                loadFailStat(code + StringCipher.encrypt("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result goes straight to loadNext without recording a failure statistic,
                // unlike onError.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }
                // The slot asks for a single ad, so only the first element is used.
                expressAd = list.get(0);

                addExtras(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener(ExpressInteractionAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + msg);
                        // A render failure also moves on to the next source but, unlike a load
                        // error, records no failure statistic.
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            // Loaded is reported only here, after rendering succeeds, so listeners
                            // are not told about an ad that could not be drawn.
                            adListener.onAdLoaded();
                        }
                    }

                });
                // The listeners are set before render, so its success or failure callback reaches
                // them.
                expressAd.render();
            }
        });
    }
}
