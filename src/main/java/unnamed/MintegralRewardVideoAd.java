/*
 * Loads and shows a Mintegral rewarded video, using a plain handler when bidToken is empty and a
 * bidding handler otherwise. doLoad builds one listener that is shared by whichever handler it
 * creates. That listener resets the load timeout on the first success callback, reports loaded
 * once the video is ready, moves on to the next source on failure, and turns close events into
 * reward, skip and close callbacks. doShow acts only on a handler that doLoad created, and destroy
 * detaches the listener from both handlers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * Mintegral激励视频广告
 */
public class MintegralRewardVideoAd extends BiddingAdLoader {
    /**
     * Set only on the non-bidding path of doLoad; stays null when a bid token is present.
     */
    private MBRewardVideoHandler rewardVideoHandler;
    /**
     * Set only when doLoad has a bid token; a load creates at most one of the two handlers.
     */
    private MBBidRewardVideoHandler bidRewardVideoHandler;

    public MintegralRewardVideoAd(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener,
                                  AdWorkerParams adWorkerParams, String positionId) {
        super(context, sourceBean, positionConfigBean, adListener, adWorkerParams, positionId);
    }

    /**
     * Clearing the listeners stops later SDK callbacks from reaching adListener after teardown.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (rewardVideoHandler != null) {
            rewardVideoHandler.setRewardVideoListener(null);
        }

        if (bidRewardVideoHandler != null) {
            bidRewardVideoHandler.setRewardVideoListener(null);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Passes the showing activity to the SDK as a weak reference before either show call.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(
                new WeakReference<>(activity));

        if (rewardVideoHandler != null) {
            // Both branches send the same user id and URL-encoded extra data; this uses the
            // single-argument URLEncoder.encode, which relies on the platform default charset.
            rewardVideoHandler.show(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }
        if (bidRewardVideoHandler != null) {
            bidRewardVideoHandler.showFromBid(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void doLoad() {
        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + adType);

        RewardVideoListener rewardVideoListener = new RewardVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                // This callback arrives before the video is ready; it only cancels the load
                // timeout, and adListener is not told until onVideoLoadSuccess.
                resetLoadAdTimeOutHandler();
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + s);
                // loadNext runs before the failure stat is recorded, so the next source starts
                // loading first.
                loadNext();

                loadFailStat(s);
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // reportWin is called on every show, on the non-bidding path as well.
                reportWin();
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                notifyShowFailed(-1, s);
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                LogUtils.logi(null, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                LogUtils.logi(null, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                if (adListener != null) {
                    // A reward is granted only when the SDK reports a complete view. Closing
                    // halfway calls onSkippedVideo then onAdClosed; a full view calls
                    // onStimulateSuccess, onRewardFinish and onAdClosed, in that order.
                    if (rewardInfo.isCompleteView()) {
                        //如果完整的观看完了视频
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        adListener.onStimulateSuccess();
                        adListener.onRewardFinish();
                    } else {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        adListener.onSkippedVideo();
                    }
                    LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                    adListener.onAdClosed();
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                }
            }
        };

        // A null or empty token selects the plain handler and load(); a token selects the bidding
        // handler and loadFromBid.
        if (TextUtils.isEmpty(bidToken)) {
            //加载广告
            rewardVideoHandler = new MBRewardVideoHandler(context, portionId, portionId2);
            rewardVideoHandler.playVideoMute(2);
            //激励视频服务器回调是否增加
            rewardVideoHandler.setRewardPlus(true);
            //激励视频回调监听
            rewardVideoHandler.setRewardVideoListener(rewardVideoListener);
            //加载广告
            rewardVideoHandler.load();
        } else {
            bidRewardVideoHandler = new MBBidRewardVideoHandler(context, portionId, portionId2);
            bidRewardVideoHandler.playVideoMute(2);
            bidRewardVideoHandler.setRewardPlus(true);
            bidRewardVideoHandler.setRewardVideoListener(rewardVideoListener);
            bidRewardVideoHandler.loadFromBid(bidToken);
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
