/*
 * Loads and shows a Kuaishou full-screen video ad for the scene built by the base loader.
 * loadAfterInit requests an ad, keeps the first entry of the returned list and turns its eCPM into
 * the base class's current price; on an error or an empty result it moves on with loadNext and
 * records a failure. doShow needs a successful load first: it sends the stored price back as the
 * bid, maps the SDK's playback callbacks onto the shared adListener and shows the ad in portrait.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenAdWorker extends KuaishouAdLoader {

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Set only by a successful load and null until then, so doShow does nothing before one.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenAdWorker(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adNetworkPlatformId) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, adNetworkPlatformId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Returns without any listener call when nothing is loaded, when the SDK no longer reports
        // the ad as enabled, or when no activity is given.
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable() || activity == null) {
            return;
        }
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        if (this.curADSourceEcpmPrice != null && this.curADSourceEcpmPrice > 0) {
            // The price is stored in units 100 times larger than the bid, the reverse of the
            // division at load: 12.5 becomes a bid of 1250. The cast truncates, so 12.345 gives
            // 1234.
            this.fullScreenVideoAd.setBidEcpm((int)(this.curADSourceEcpmPrice * 100));
        }
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    // Dismissal always reports the reward finished before the close, even when the
                    // video was skipped.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                // Playback errors are only logged; the listener is not told.
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + i + StringCipher.encrypt("") + i1);
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    // The start of playback is what counts as the ad being shown.
                    adListener.onAdShowed();
                }
            }
        });
        fullScreenVideoAd.showFullScreenVideoAd(activity, config);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the SDK's private ad info field by reflection
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringCipher.encrypt(""));
        // The field is private, so reading it without this throws IllegalAccessException.
        field.setAccessible(true);
        return (AdInfo) field.get(fullScreenVideoAd);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        ksLoadManager.loadFullScreenVideoAd(buildScene(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + code + StringCipher.encrypt("") + msg);
                // Moves on to the next source first, then records the error code and message as
                // the failure reason.
                loadNext();
                loadFailStat(code + StringCipher.encrypt("") + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt(""));
                // Only the first ad is used and any others are ignored; a null list, an empty list
                // or a null first entry counts as a failed load.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenVideoAd = adList.get(0);
                    // An eCPM of zero or less leaves the price unchanged; otherwise 1250 becomes a
                    // price of 12.5.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100d);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringCipher.encrypt(""));
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The price is read from the loaded ad's getECPM, so this worker can supply its own eCPM.
        return true;
    }
}
