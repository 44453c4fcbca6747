/*
 * Loads and shows a reward video through the RewardVideoLoader SDK and relays its events to the
 * base class's IAdListener. loadAfterInit needs an activity context, and the loaded ad waits in
 * rewardVideoAd until doShow plays it. Platform errors store errorCode and errorMessage, which
 * onAdError then uses in its failure stat after calling loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 美数激励视频广告Worker
 */
public class RewardVideoAdWorker extends BingomobiAdLoader {

    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams workerParams, String positionId) {
        super(context, adSource, configItem, adListener, workerParams, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAfterInit() {
        // When checkActivityContext fails, the method returns without creating a loader.
        if (!checkActivityContext()) {
            return;
        }
        new RewardVideoLoader(activity, positionId, new RewardVideoAdListener() {
            @Override
            public void onAdLoaded(RewardVideoAd ad) {
                // Kept for doShow; while it is still null, a show reports failure instead of
                // playing.
                rewardVideoAd = ad;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError() {
                // loadNext runs before the failure stat is sent; the message uses whatever
                // errorCode and errorMessage onAdPlatformError last stored, or their earlier
                // values if it never ran.
                loadNext();
                loadFailStat(errorCode, String.format("美数激励视频广告回调错误, code = %d ， msg = %s", errorCode, errorMessage));
            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                // Only stores the details; the report is left to onAdError, which reads them.
                errorCode = error.getCode();
                errorMessage = error.getMessage();
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onReward() {
                // One reward event raises both onStimulateSuccess and onRewardFinish, in that
                // order.
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        }).loadAd();
    }

    @Override
    protected void doShow(Activity activity) {
        // A missing ad or activity reports a show failure with code -1 instead of throwing.
        if (rewardVideoAd == null || activity == null) {
            notifyShowFailed(-1, "rewardVideoAd 为空");
            return;
        }
        rewardVideoAd.showAd(activity);
    }
}
