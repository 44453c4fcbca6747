/*
 * Loads a native ad through KsAdSDK's load manager and keeps the first returned ad and its eCPM.
 * On show, it reports that price back to the ad as its bid, then renders. ksNativeAd and
 * nativeAdData are set only in onNativeAdLoad, so a successful load must come before doShow and
 * getAdvertisersInformation. Both failure paths call loadNext and then loadFailStat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.KuaishouNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouNativeAd extends KuaishouAdLoader {

    private KsNativeAd ksNativeAd;

    public KuaishouNativeAd(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String code) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, code);
    }

    @Override
    protected void doShow(Activity activity) {
        // The stored price is getECPM divided by 100, so multiplying by 100 restores SDK units:
        // getECPM 250 gives price 2.5 and setBidEcpm(250). The int cast truncates, so a price of
        // 2.555 gives 255.
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0
                && nativeAdData instanceof KuaishouNativeAdData) {
            //获取快手对象
            KsNativeAd ksNativeAd = ((KuaishouNativeAdData) nativeAdData).getKsNativeAd();
            //上报本次竞价的有效出价
            if (ksNativeAd != null) {
                ksNativeAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }
        }
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
       // getDeclaredField searches only the runtime class, not its superclasses. A missing field,
       // a null ksNativeAd before loading, or a value that is not an AdInfo all propagate as the
       // declared Throwable.
       Field adInfoField = ksNativeAd.getClass().getDeclaredField(StringCipher.encrypt(""));
       adInfoField.setAccessible(true);
       return (AdInfo) adInfoField.get(ksNativeAd);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadNativeAd(createKsScene(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                loadNext();
                loadFailStat(i + StringCipher.encrypt("") + s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adModels) {
                // A null or empty list, or a null first element, counts as a failure just like
                // onError; when several ads arrive, only the first is used.
                if (adModels == null || adModels.isEmpty() || adModels.get(0) == null) {
                    loadNext();
                    loadFailStat(StringCipher.encrypt(""));
                    return;
                }
                ksNativeAd = adModels.get(0);
                nativeAdData = new KuaishouNativeAdData(ksNativeAd, adListener);
                // A non-positive eCPM leaves the previously stored price untouched.
                if (ksNativeAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(ksNativeAd.getECPM() / 100.0);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
