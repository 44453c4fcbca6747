/*
 * Loads and shows an interstitial video through the MBridge SDK. It uses the plain handler when
 * bidToken is empty and the bid handler otherwise. doLoad builds one listener that maps SDK
 * callbacks onto the ad listener and onto the base class's load-next, failure-stat, timeout-reset,
 * show-failure and win-report hooks. doShow then shows whichever handler reports ready. Each load
 * assigns only the field for its own branch, and the other field keeps any earlier value.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * @Description 插屏广告
 */
public class InterstitialVideoAd extends BiddingAdLoader {

    /**
     * 插屏视频广告实例
     */
    private MBInterstitialVideoHandler interstitialHandler;

    /**
     * 竞价插屏视频广告实例
     */
    private MBBidInterstitialVideoHandler bidInterstitialHandler;

    /**
     * Passes everything to the base loader; the SDK handlers are created later, in doLoad.
     */
    public InterstitialVideoAd(Context context, AdSource appInfo, PositionConfigBean.PositionConfigItem positionConfigItem,
                                       IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, appInfo, positionConfigItem, adListener, adWorkerParams, requestId);
    }


    @Override
    protected void doShow(Activity activity) {
        // The SDK gets only a weak reference to the activity, so holding it does not keep the
        // activity alive.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));

        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

        // Both checks run independently. A handler that is null, because doLoad took the other
        // branch or has not run, or that is not ready, is skipped. Nothing is reported when
        // neither one shows.
        if (interstitialHandler != null && interstitialHandler.isReady()) {
            interstitialHandler.show();
        }
        //显示竞价广告
        if (bidInterstitialHandler != null && bidInterstitialHandler.isBidReady()) {
            bidInterstitialHandler.showFromBid();
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Classified as an interaction source even though isVideo reports true.
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void doLoad() {
        //初始化插屏广告事件监听器
        InterstitialVideoListener interstitialVideoListener = new InterstitialVideoListener() {
            /**
             * 广告加载失败的回调
             */
            @Override
            public void onVideoLoadFail(MBridgeIds ids, String message) {
                // The next source is tried before the failure is recorded, and the SDK message is
                // appended to the log entry.
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + message);
                loadNext();
                loadFailStat(message);
            }

            /**
             * 广告加载成功的回调
             */
            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            /**
             * 加载成功，重置加载超时
             */
            @Override
            public void onLoadSuccess(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                // This callback only cancels the load timeout; onVideoLoadSuccess is the one that
                // tells the ad listener the ad has loaded.
                resetLoadAdTimeOutHandler();
            }

            /**
             * 广告展示
             */
            @Override
            public void onAdShow(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // The bidding win is reported only once the ad actually displays, after the
                // listener has been told.
                reportWin();
            }

            /**
             * 广告关闭
             */
            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    // Closing reports reward-finish before closed, whether or not the video was
                    // watched to the end.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            /**
             * 加载成功，显示广告失败的回调
             */
            @Override
            public void onShowFail(MBridgeIds ids, String message) {
                // Show failures use code -1 because the SDK callback supplies only a message.
                notifyShowFailed(-1, message);
            }

            /**
             * 广告点击
             */
            @Override
            public void onVideoAdClicked(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            /**
             * 视频广告播放完成
             */
            @Override
            public void onVideoComplete(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                // Completion raises video-finished, stimulate-success and reward-finished in that
                // order; a later close raises reward-finished again.
                if (adListener != null) {
                    adListener.onVideoFinish();
                    adListener.onStimulateSuccess();
                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo rewardInfo) {
                // Only logs the complete-view flag and the reward alert status; no listener event
                // is raised.
                LogUtils.logi(AD_LOG_TAG,
                        StringCipher.encrypt("") + rewardInfo.isCompleteView() + StringCipher.encrypt("") + rewardInfo.getRewardAlertStatus());
            }

            // Showing the end card raises no event.
            @Override
            public void onEndcardShow(MBridgeIds ids) {

            }
        };

        //没有竞价token时加载普通插屏视频，否则加载竞价插屏视频
        if (TextUtils.isEmpty(bidToken)) {
            //1、使用默认配置信息建立插屏视频广告对象
            //1、Use the default configuration information to establish an InsterstitialVideo advertising object
            interstitialHandler = new MBInterstitialVideoHandler(context, portionId, portionId2);
            //2、添加事件监听器
            //2、Add event listener
            interstitialHandler.setInterstitialVideoListener(interstitialVideoListener);
            //3、加载广告
            //3、Load the ads
            interstitialHandler.load();
        } else {
            //1、使用默认配置信息建立竞价模板视频广告对象
            //1、Use the default configuration information to establish an BidInterstitialVideo advertising object
            bidInterstitialHandler = new MBBidInterstitialVideoHandler(context, portionId, portionId2);
            //2、添加事件监听器
            //2、Add event listener
            bidInterstitialHandler.setInterstitialVideoListener(interstitialVideoListener);
            //3、加载竞价广告
            bidInterstitialHandler.loadFromBid(bidToken);
            //3、Load the ads
        }
    }

    /**
     * Tells the base loader this source plays video.
     */
    @Override
    protected boolean isVideo() {
        return true;
    }
}
