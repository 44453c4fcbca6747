/*
 * Adds a server-to-server bid step in front of ad loading when property is 5, and loads directly
 * otherwise. loadAfterInit requests a bid, parses the first seat's first bid on the main thread,
 * and passes it to applyBidResult, which stores the price and notice URLs and then calls the
 * subclass's doLoad. compareGroupAdLoaderEcpm can run before or after the bid arrives, because it
 * records the competitor and applyBidResult repeats the comparison. A lost comparison sets
 * biddingS2SFailed, which stops doLoad. Win and loss notice URLs are requested through NetRequest,
 * and the responses are only logged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdErrorInfoListener;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.net.IRequestObject;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.mobvistacore.MobvistaBidController;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;

import java.util.List;

/**
 * 竞价广告的抽象类
 * @description: 竞价广告流程：S2S竞价流程(此处只支持mobvista)，然后进行普通流程与渠道竞价
 */
public abstract class BiddingAdLoader extends AdLoader {


    /**
     * Bidding赢了
     */
    protected boolean biddingWon;

    /**
     * 竞争的广告加载器
     */
    private AdLoader competingLoader;

    /**
     * 当前Activity
     */
    protected Activity currentActivity;


	/**
	 * Bid Token
	 */
	protected String bidToken;
	/**
	 * 出价
	 */
	protected Double ecpmPrice;
	/**
	 * win通知URL
	 */
	protected String winNoticeUrl;
	/**
	 * loss通知URL
	 */
	protected String lossNoticeUrl;


    /**
     * 构造函数
	 * @param context   context
	 * @param adSource  adSource
	 * @param configItem configItem
	 * @param listener  listener
	 * @param workerParams workerParams
	 * @param sceneAdID    sceneAdID
     */
    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
						   IAdListener listener, AdWorkerParams workerParams, String sceneAdID) {
        // The Activity is resolved once, here, from the context or else the top activity, and it
        // may still be null.
        super(context, adSource, configItem, listener, workerParams, sceneAdID);
        currentActivity = getCurrentActivityByContext(context);
    }


    @Override
    protected void biddingECPMWin(AdLoader failLoader) {
        super.biddingECPMWin(failLoader);
        // biddingWon is set only for bidding loaders, and reportWin sends nothing until it is set.
        if (this.property == 5) {
            biddingWon = true;
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        //失败上报
        if (this.property == 5) {
            // reportLoss checks property itself too and sends nothing until a loss URL has been
            // stored from a bid.
            reportLoss();
        }
    }

    @Override
    public void compareGroupAdLoaderEcpm(AdLoader adLoader) {
        // Comparing a loader with itself is ignored.
        if (this == adLoader) {
            return;
        }
        if (this.property == 5) { //bidding广告
            // The competitor is recorded even while the own price is still unknown, so
            // applyBidResult can rerun this comparison once the bid arrives.
            this.competingLoader = adLoader;
            if (ecpmPrice == null) {
                return;
            }
            // Ties count as a loss: a competitor at 12.0 against an own bid of 12.0 ends this
            // loader's flow.
            if (adLoader.getEcpmByProperty() >= this.ecpmPrice) { //竞价失败直接判为loss
                LogUtils.logd(AD_LOG_TAG, StringCipher.encrypt("") + getSource().getSourceType()
                        + StringCipher.encrypt("") + positionId
                        + StringCipher.encrypt("") + adLoader.getEcpmByProperty()
                        + StringCipher.encrypt("") + adLoader.getSource().getSourceType()
                        + StringCipher.encrypt("") + adLoader.getPositionId()
                        + StringCipher.encrypt(""));
                // Reports the loss, hands over to the next loader, records the failure and then
                // sets biddingS2SFailed so a later applyBidResult skips doLoad.
                biddingECPMLoss(adLoader);
                //继续广告流程,同时当前广告取消广告流程
                loadNext();
                loadFailStat(StringCipher.encrypt(""));
                biddingS2SFailed = true;

            }
        }
    }

    /**
     * Activity 获取
     * @param context context
     */
    private Activity getCurrentActivityByContext(Context context){
        // Falls back to the top activity when the context is not tied to an Activity.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        return activity;
    }


    @Override
    protected void loadAfterInit() {
        if (this.property == 5) {
            // The source is cast to mobvistaSource for its app id; any other source type for a
            // property-5 loader throws ClassCastException here.
            MobvistaBidController.getInstance().requestBid(((mobvistaSource)getSource()).getAppId(), params, getAdSourceType(), positionId, BidManager.getBuyerUid(context), new IRequestObject<BidResponse>() {
                @Override
                public void onSuccess(BidResponse bidResponse) {
                    // Results are handled on the main thread, and a response arriving after the
                    // timeout flag is set is dropped.
                    HandlerThreadUtils.postToMainThread(() -> {
                        if (isTimeOut) { //广告已经超时
                            return;
                        }
                        String bidId = bidResponse.bidId;
                        List<BidResponse.SeatBid> seatBids = bidResponse.seatBids;
                        String price;
                        // Only the first bid of the first seat is used; a missing seat list, an
                        // empty bid list or an empty price all count as no bid.
                        if (seatBids == null || seatBids.isEmpty()
                                || seatBids.get(0).bids == null || seatBids.get(0).bids.isEmpty()
                                || TextUtils.isEmpty(price = seatBids.get(0).bids.get(0).price)) { //出价异常
                            postFail(bidResponse.noBidReason, StringCipher.encrypt(""));
                        } else {
                            try {
                                // A price that does not parse as a double lands in the catch and
                                // fails the same way as a missing bid.
                                Double bidPrice = Double.parseDouble(price);
                                BidResponse.SeatBid.Bid bid = seatBids.get(0).bids.get(0);
                                String winNoticeURL = bid.noticeUrl;
                                String loseNoticeURL = bid.lossUrl;

                                applyBidResult(bidId, bidPrice, winNoticeURL, loseNoticeURL);

                            } catch (Exception e) { //出价解析异常
                                postFail(bidResponse.noBidReason, StringCipher.encrypt(""));
                            }
                        }
                    });
                }

                @Override
                public void onFail(String errorMessage) {
                    // Transport failures are reported with code 504 plus the request's error
                    // message.
                    postFail(String.valueOf(504), errorMessage);
                }

                private void postFail(String errorCode, String errorMessage) {
                    // Like the success path, failure is ignored after a timeout; otherwise the
                    // chain moves on, the failure is recorded and a loss notice is sent if a URL
                    // is stored.
                    HandlerThreadUtils.postToMainThread(() -> {
                        if (isTimeOut) { //广告已经超时
                            return;
                        }
                        loadNext();
                        loadFailStat(errorCode + StringCipher.encrypt("") + errorMessage);
                        reportLoss();
                    });
                }
            });

        } else {
            // Loaders other than property 5 skip bidding and load straight away.
            doLoad();
        }
    }

    /**
     * 应用到S2S竞价结果
	 * @param bidToken bidToken
	 * @param ecpmPrice ecpmPrice
	 * @param winNoticeUrl winNoticeUrl
	 * @param lossNoticeUrl lossNoticeUrl
     */
    private void applyBidResult(String bidToken, Double ecpmPrice, String winNoticeUrl, String lossNoticeUrl) {

        // Stores the bid before any comparison, because compareGroupAdLoaderEcpm and the notice
        // methods read these fields.
        this.bidToken = bidToken;
        this.ecpmPrice = ecpmPrice;
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;

        // Gives the parsed price to the base loader as this source's eCPM.
        setCurADSourceEcpmPrice(ecpmPrice);

        // Replays a comparison that arrived before the price was known; it may set
        // biddingS2SFailed.
        if (competingLoader != null) {
            compareGroupAdLoaderEcpm(competingLoader);
        }

        // Loads only when no earlier comparison has already lost.
        if (!biddingS2SFailed) {
            doLoad();
        }
    }

    /**
     * 执行广告加载
     */
    protected abstract void doLoad();

	@Override
    public boolean isSupportCalculateECPM() {
        // Always true, so every bidding loader takes part in eCPM calculation.
        return true;
    }

    /**
     * 广告竞争失败上报
     */
    protected void reportLoss() {
        // Sends a loss notice only for bidding loaders with a stored URL, and the outcome is only
        // logged.
        if (lossNoticeUrl != null && property == 5) {
            LogUtils.logd(StringCipher.encrypt("") + sceneAdId, StringCipher.encrypt("") + lossNoticeUrl);
            NetRequest.newBuilder(SceneAdSdk.getApplication())
                    .url(lossNoticeUrl)
                    .success((s) -> {
                        onLossNoticeSuccess(s);
                    })
                    .fail((_volleyError) -> {
                        onLossNoticeError(_volleyError);
                    })
                    .build()
                    .request();
        }
    }

    /**
     * 广告竞争胜出上报
     */
    protected void reportWin() {
        // A win notice also needs biddingWon, which only biddingECPMWin sets.
        if (winNoticeUrl != null && property == 5 && biddingWon) {
            LogUtils.logd(StringCipher.encrypt("") + sceneAdId, StringCipher.encrypt("") + winNoticeUrl);
            NetRequest.newBuilder(SceneAdSdk.getApplication())
                    .url(winNoticeUrl)
                    .success((s) -> {
                        onWinNoticeSuccess(s);
                    })
                    .fail((_volleyError) -> {
                        onWinNoticeError(_volleyError);
                    })
                    .build()
                    .request();
        }
    }

    private void onWinNoticeSuccess(String response) {
        LogUtils.logd(StringCipher.encrypt("") + sceneAdId, StringCipher.encrypt(""));
    }

    private void onWinNoticeError(VolleyError error) {
        LogUtils.logd(StringCipher.encrypt("") + sceneAdId, StringCipher.encrypt(""));
    }

    private void onLossNoticeSuccess(String response) {
        LogUtils.logd(StringCipher.encrypt("") + sceneAdId, StringCipher.encrypt(""));
    }

    private void onLossNoticeError(VolleyError error) {
        LogUtils.logd(StringCipher.encrypt("") + sceneAdId, StringCipher.encrypt(""));
    }


	/**
	 * 通知广告展示失败
	 * @param errorCode errorCode
	 * @param errorMessage errorMessage
	 */
	protected void notifyShowFailed(int errorCode, String errorMessage) {
		// Combines the code and message, logs them and records a show-failure stat before
		// notifying a listener.
		String error = errorCode + StringCipher.encrypt("") + errorMessage;
		LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() + StringCipher.encrypt("") + error);
		showFailStat(error);
		Class<?> sdkClass = null;
		Class<?> proxyClass = null;
		// Probes two classes by name; if either is not found the error is logged and the direct
		// listener path is taken.
		try {
			sdkClass = Class.forName(StringCipher.encrypt(""));
			proxyClass = Class.forName(StringCipher.encrypt(""));
		} catch (ClassNotFoundException e) {
			LogUtils.loge(null, StringCipher.encrypt(""));
		}
		boolean isAdSdk = sdkClass != null && proxyClass != null;
		// When both classes load and the listener is a proxy, the wrapped source listener is
		// notified instead of the proxy.
		if (isAdSdk && adListener instanceof IAdListenerProxy) {
			IAdListener sdkAdListener = ((IAdListenerProxy)adListener).getSourceListener();
			// Listeners that accept error details receive an ErrorInfo; others get the plain
			// callback, and a null source listener receives nothing.
			if (sdkAdListener instanceof IAdErrorInfoListener) {
				((IAdErrorInfoListener)sdkAdListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
			} else {
				if (sdkAdListener != null) {
					sdkAdListener.onAdShowFailed();
				}
			}
		} else {
			// Fallback path: the loader's own listener gets the plain callback when it is not
			// null.
			if (adListener != null) {
				adListener.onAdShowFailed();
			}
		}
	}
}
