/*
 * Loads a single Kuaishou feed ad through the SDK's load manager and places its view into the
 * banner container supplied in the worker params. loadAfterInit requests ads, keeps only the first
 * one in feedAd, wires its interaction callbacks to adListener and records its price. doShow does
 * nothing while feedAd is null, so it must follow a successful load. Either kind of load failure
 * hands control to loadNext and reports a statistic. The price flows both ways: the SDK's eCPM is
 * divided by 100 on load and multiplied by 100 again when bidding at show time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdSource extends KuaishouAdLoader{

    /**
     * Set only by a successful load callback, replaced on each new load, and read by doShow and
     * getAdvertisersInformation.
     */
    private KsFeedAd feedAd;//快手信息流

    public KsFeedAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, posId);
    }

    @Override
    protected void doShow(Activity activity) {
        // The getParent() check stops the same feed view from being added twice, which Android's
        // addView rejects for a view that already has a parent; a missing activity, params or
        // container makes the call a silent no-op.
        if(feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null && params != null && params.getBannerContainer() != null){
            if(curADSourceEcpmPrice != null && curADSourceEcpmPrice>0){
                // Converts the stored price back to the SDK's integer unit, truncating: a stored
                // 12.345 becomes 1234.
                feedAd.setBidEcpm((int)(curADSourceEcpmPrice*100));
            }
            params.getBannerContainer().addView(feedAd.getFeedView(activity));
        }
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadFeedAd(buildScene(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String errorCode) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("")+i+StringCipher.encrypt("")+errorCode);
                // Moves on to the next source before recording the failure, with the error code
                // and message joined into the statistic.
                loadNext();
                loadFailStat(i+StringCipher.encrypt("")+errorCode);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt(""));
                // Only the first ad is used; a null list, an empty list or a null first entry is
                // treated like a load error.
                if(list != null && list.size()>0 && list.get(0) != null){
                    feedAd = list.get(0);
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                            if(adListener != null){
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                            if(adListener != null){
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                            if(adListener != null){
                                adListener.onAdClosed();
                            }
                        }
                    });
                    // A zero or negative eCPM leaves the current price untouched; otherwise an SDK
                    // value of 1250 is stored as 12.5.
                    if(feedAd.getECPM()>0){
                        setCurADSourceEcpmPrice(feedAd.getECPM()/100.0);
                    }
                    if(adListener != null){
                        // Fired only after the price is stored, so anything reacting to the load
                        // can already read it.
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringCipher.encrypt(""));
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's concrete class by reflection and casts it to AdInfo;
        // it needs a loaded feedAd, and a missing field or a wrong type surfaces as the declared
        // Throwable.
        Field filed = feedAd.getClass().getDeclaredField(StringCipher.encrypt(""));
        filed.setAccessible(true);
        AdInfo adInfo = (AdInfo) filed.get(feedAd);
        return  adInfo;
    }
}
