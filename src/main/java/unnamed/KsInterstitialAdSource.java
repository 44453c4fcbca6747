/*
 * Loads and shows a Kuaishou interstitial ad inside the scene-ad framework. loadAfterInit asks the
 * Kuaishou load manager for ads, keeps the first one returned, forwards its interaction callbacks
 * to the framework's adListener, records its eCPM and then reports onAdLoaded. An error or an
 * empty result instead calls loadNext and logs a failure stat. doShow only works after a
 * successful load, and it sends the recorded price back as the bid. Prices move between the two
 * sides by a factor of 100: the SDK's integer eCPM is divided by 100 on load and multiplied by 100
 * on show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手插屏广告
 *
 */
public class KsInterstitialAdSource extends KuaishouAdLoader {

    /**
     * Null until the first successful load and replaced on each later one; doShow and
     * getAdvertisersInformation both read it.
     */
    private KsInterstitialAd interstitialAd;

    public KsInterstitialAdSource(Context context, AdSource data, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceKey) {
        super(context, data, positionConfigItem, adListener, adWorkerParams, sourceKey);
    }

    @Override
    protected void doShow(Activity activity) {
        // When no ad is loaded or no activity is given, the method returns quietly without calling
        // any listener.
        if (interstitialAd == null || activity == null) {
            return;
        }
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            // The cast truncates: a price of 12.34 becomes 1234, and 12.345 also becomes 1234.
            interstitialAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
        }
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .build();
        interstitialAd.showInterstitialAd(activity, config);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 获取AdTemplate
        Field field = interstitialAd.getClass().getDeclaredField(StringCipher.encrypt(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        // Yields the first advertiser info entry, or null when there is no template or its list is
        // empty.
        return adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + code + StringCipher.encrypt("") + msg);
                // Falls through to the next source before the failure is recorded, for error
                // callbacks from the SDK.
                loadNext();
                loadFailStat(code + StringCipher.encrypt("") + msg);
            }

            @Override
            public void onRequestResult(int i) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + i);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + list);

                // A null or empty list is handled like a load error.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringCipher.encrypt(""));
                    return;
                }
                // Only the first ad is kept; any others in the list are ignored.
                interstitialAd = list.get(0);

                // Click, show, close and skip are forwarded to adListener; video start, end, error
                // and page dismiss are only logged.
                interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                    }

                    @Override
                    public void onAdClosed() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + i + StringCipher.encrypt("") + i1);
                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                    }
                });
                // Example: an SDK eCPM of 1234 is stored as 12.34. A zero or negative value leaves
                // the previous price in place.
                if (interstitialAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(interstitialAd.getECPM() / 100.0);
                }

                if (adListener != null) {
                    // Signalled last, so anything that runs from this callback sees the ad, its
                    // listener and its price already set.
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // True because loadAfterInit fills the current price from the SDK's eCPM.
        return true;
    }
}
