/*
 * Loads one Meishu ad through RecyclerAdLoader for positionId, once the base loader has
 * initialised. It wraps the first ad in a BingomobiNativeAd, which it keeps in nativeAdData. An
 * empty result or an error moves on with loadNext and records the failure. doShow later renders
 * the stored ad. ContainerAdWorker and ExpressAdWorker reuse this path unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import java.util.List;

/**
 * 美数信息流广告Worker：加载一条信息流，展示时渲染进广告容器
 */
public class NativeAdWorker extends BingomobiAdLoader {

    public NativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams workerParams, String positionId) {
        super(context, adSource, configItem, adListener, workerParams, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        // Without an activity context the load stops here, and neither loaded nor failure
        // callbacks fire from this method.
        if (!checkActivityContext()) {
            return;
        }
        // The count of 1 asks for a single ad.
        new RecyclerAdLoader(activity, positionId, 1, new RecyclerAdListener() {
            @Override
            public void onAdLoaded(List<RecyclerAdData> ads) {
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(errorCode, "美数信息流广告为空");
                    return;
                }
                // Only the first ad is kept; the activity is set on it so it can be rendered at
                // show time.
                BingomobiNativeAd nativeAd = new BingomobiNativeAd(ads.get(0), adListener);
                nativeAd.setActivity(activity);
                nativeAdData = nativeAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError() {
                // loadNext runs first so the next source starts loading, then the failure is
                // recorded.
                loadNext();
                loadFailStat(errorCode, String.format("美数信息流广告回调错误, code = %d ， msg = %s", errorCode, errorMessage));
            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                // Only records the code and message; onAdError formats them into its failure text,
                // so they are filled in only when this call comes first.
                errorCode = error.getCode();
                errorMessage = error.getMessage();
            }
        }).loadAd();
    }

    @Override
    protected void doShow(Activity activity) {
        // A show before a successful load reports failure -1 and renders nothing.
        if (nativeAdData == null) {
            notifyShowFailed(-1, "nativeAdData 为空");
            return;
        }
        // The view is rendered before onAdShowed, so listeners are told only after the ad is in
        // the container.
        renderNativeView();
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }
}
