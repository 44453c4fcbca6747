/*
 * Loads one native feed ad through the TTAdNative SDK, keeps it in nativeAd and wraps it in
 * TtNativeAdData for the listener. loadAd builds the ad slot; on an error or an empty result it
 * moves on with loadNext and records a failure. doShow renders the loaded ad, and destroy releases
 * it before the base class cleans up. getAdvertisersInformation reads extra data from the loaded
 * ad by reflection, so it depends on a successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.TtNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 头条信息流广告加载器
 *
 */

public class ToutiaoNativeAdWorker extends BaseTtAdLoader {

    /**
     * Set only by a successful load and null until then, which destroy checks.
     */
    private TTNativeAd nativeAd;

    public ToutiaoNativeAdWorker(Context context, AdSource adResource, PositionConfigBean.PositionConfigItem positionConfigItem,
        IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceId) {
        super(context, adResource, positionConfigItem, adListener, adWorkerParams, adSourceId);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected String getRequestPath() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
    }

    @Override
    protected void loadAd() {
        // Requests exactly one ad, with deep links allowed and images sized 600x257.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
            .setCodeId(positionId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(600, 257)
            .setNativeAdType(1)
            .setAdCount(1);

        // The bid id is attached only when it is non-empty.
        if(!TextUtils.isEmpty(bidId)){
            adSlotBuilder.withBid(bidId);
        }

        AdSlot adSlot = adSlotBuilder.build();

        TTAdNative ttAdNative = createTtAdNative();
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure, the next ad source is tried and the error code joined with the
                // message is recorded.
                loadNext();
                loadFailStat(code + StringCipher.encrypt("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list is treated as a failure, the same way as onError.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringCipher.encrypt(""));
                    return;
                }

                // Only the first ad is used, which matches setAdCount(1).
                nativeAd = ads.get(0);
                addExtras(nativeAd.getMediaExtraInfo());
                
                nativeAdData = new TtNativeAdData(nativeAd, adListener, ToutiaoNativeAdWorker.this);

                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                // The listener is optional; the ad data is still stored without it.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Fails with a NullPointerException if nativeAd is still null. The field is looked up on
        // the superclass because getDeclaredField only sees fields declared on that exact class,
        // and any reflection error propagates through the declared Throwable.
        Class<?> superClazz = nativeAd.getClass().getSuperclass();
        Field declaredField = superClazz.getDeclaredField(StringCipher.encrypt(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(nativeAd);

        Method infoMethod = fieldValue.getClass().getDeclaredMethod(StringCipher.encrypt(""));

        JSONObject jsonObject = (JSONObject) infoMethod.invoke(fieldValue);
        return jsonObject;
    }
}
