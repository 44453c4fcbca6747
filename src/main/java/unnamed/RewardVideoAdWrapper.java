/*
 * Loads and shows a rewarded video through KsAdSDK within the KuaishouAdLoader flow. loadAfterInit
 * requests ads for the scene from buildScene and keeps the first result, or else falls back to
 * loadNext and a failure stat. doShow then needs that ad to be present and enabled, attaches a
 * listener that forwards playback events to adListener, and sets the bid price before showing.
 * Until a load succeeds, doShow does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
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

public class RewardVideoAdWrapper extends KuaishouAdLoader {

    /**
     * Set only by a successful load callback and null until then; doShow and
     * getAdvertisersInformation both read it.
     */
    private KsRewardVideoAd rewardVideoAd;

    public RewardVideoAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, requestId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field of the SDK ad object by reflection and casts it to AdInfo; a missing field
        // or a wrong type is thrown to the caller.
        Field f = rewardVideoAd.getClass().getDeclaredField(StringCipher.encrypt(""));
        f.setAccessible(true);
        AdInfo obj = (AdInfo) f.get(rewardVideoAd);
        return obj;
    }

    @Override
    protected void doShow(Activity activity) {
        //必须进行非空判定
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
            // Returns after the ad checks but before the listener is attached, so nothing changes
            // when no activity is given.
            if (activity == null) {
                return;
            }

            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();

            // Sets the listener on every show, replacing any earlier one. Each callback logs and
            // then forwards to adListener only when adListener is non-null.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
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
                        // Dismissing the page reports reward finish and then ad closed, whether or
                        // not the video ended or the reward was verified.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("")+code+StringCipher.encrypt("")+extra);
                    // The failure detail joins the code and the extra value with an encoded
                    // separator string.
                    showFailStat(code+StringCipher.encrypt("")+extra);
                    if (adListener != null) {
                        adListener.onAdShowFailed();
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
                public void onVideoPlayStart() {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                    if (adListener!=null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onRewardVerify() {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                    if (adListener != null) {
                        // Only onRewardVerify raises the stimulate-success event, which is
                        // separate from onVideoFinish at the end of playback.
                        adListener.onStimulateSuccess();
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }
            });
            // At load time the price was set to the SDK eCPM divided by 100, and multiplying by
            // 100 converts it back. For example, an eCPM of 1250 is stored as 12.5 and bid as
            // 1250; any fraction beyond two decimals is dropped by the int cast.
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                rewardVideoAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        }
    }

    @Override
    protected void loadAfterInit() {
        KsScene scene = buildScene();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("")+code+StringCipher.encrypt("")+msg);
                // A failed load hands over to the next source before the failure stat is recorded.
                loadNext();
                loadFailStat(code+StringCipher.encrypt("")+msg);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt(""));
                // Keeps only the first ad in the list; a null list, an empty list or a null first
                // entry counts as a failure.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    // A zero or negative eCPM leaves the current price unchanged.
                    if (rewardVideoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(rewardVideoAd.getECPM() / 100.0);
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
    protected boolean isVideo() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
