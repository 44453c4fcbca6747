/*
 * Loads one native ad from the openadsdk SDK for a configured position, wraps it as TtNativeAdData
 * and reports success or failure through the base loader. Loading uses the 600x257 slot built
 * here, while the bidding token comes from the base class's buildAdSlot(). On failure, loadNext()
 * hands off to the next source before the failure stat is recorded. The loaded TTNativeAd is kept
 * so that destroy() can release it and advertiser details can be read from it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class ToutiaoNativeAdAdapter extends BaseTtAdLoader {

    /**
     * Null until a load succeeds, which is why destroy() checks it.
     */
    private TTNativeAd nativeAd;

    public ToutiaoNativeAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String ecpm) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, ecpm);
    }

    private AdSlot buildAdSlot2() {
        return new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1)
                .build();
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
        renderNativeInteraction(activity);
    }

    @Override
    protected String getRequestPath() {
        // Uses the base class's buildAdSlot(), not buildAdSlot2(), so the token's slot can differ
        // from the slot actually loaded.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
    }

    @Override
    protected void loadAd() {
        TTAdNative ad = createTtAdNative();
        ad.loadNativeAd(buildAdSlot2(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                loadNext();
                loadFailStat(code + StringCipher.encrypt("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty list takes the same failure path as onError.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringCipher.encrypt(""));
                    return;
                }
                // Only the first ad is used, and setAdCount(1) requests only one.
                nativeAd = list.get(0);
                addExtras(nativeAd.getMediaExtraInfo());
                nativeAdData = new TtNativeAdData(nativeAd, adListener, ToutiaoNativeAdAdapter.this);
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                // adListener may be null; the wrapped data is stored either way.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a field declared on the ad's superclass by reflection, then invokes a no-argument
        // method on that field's value to get the JSON. A missing member, a null value or a failed
        // cast propagates as a Throwable, and calling this before a load fails because nativeAd is
        // still null.
        Field fd = nativeAd.getClass().getSuperclass().getDeclaredField(StringCipher.encrypt(""));
        fd.setAccessible(true);
        Object ret = fd.get(nativeAd);

        Method mt = ret.getClass().getDeclaredMethod(StringCipher.encrypt(""));
        return (JSONObject) mt.invoke(ret);
    }
}
