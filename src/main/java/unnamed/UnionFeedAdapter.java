/*
 * Feed-ad loader that asks the Umeng union SDK for a native feed ad, wraps it in UmengNativeAd and
 * notifies the listener. A null ad and a failure callback both call loadNext() to move to the next
 * source and record a load-failure stat. Showing renders the stored native view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class UnionFeedAdapter extends BaseNativeAdLoader {

    public UnionFeedAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String ecpm) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, ecpm);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected void loadAfterInit() {
        UMUnionSdk.loadFeedAd(new UPushAdApi.AdLoadListener<UMNativeAD>() {
            @Override
            public void onSuccess(UPushAdApi.AdType adType, UMNativeAD ad) {
                // A success callback can still deliver null, which is handled as a failure.
                if (ad == null) {
                    loadNext();
                    loadFailStat(StringCipher.encrypt(""));
                    return;
                }
                // nativeAdData is assigned before onAdLoaded fires, so the listener sees data that
                // is already set.
                nativeAdData = new UmengNativeAd(UnionFeedAdapter.this, ad, adListener);
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFailure(UPushAdApi.AdType adType, String message) {
                loadNext();
                loadFailStat(message);
            }
        });
    }
}
