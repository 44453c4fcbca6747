/*
 * Picks the ad loader implementation for one ad slot from the source's type and the config item's
 * ad type, and passes every argument unchanged to the chosen worker's constructor. Only the
 * "bingomobi" source type is handled, and each supported ad type maps to one worker class. Any
 * other combination, or a null source or config, yields null, so callers must check the result.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * AD加载器工厂2
 */
public class AdLoaderFactory2 {

    /**
     * 创建一个新的AD加载器
     *
     * @return 创建的AD加载器，不支持时返回null
     */
    public static AdLoader createLoader(Context activity, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams workerParams, String mOriginOtherCodeId) {
        // A null adSource becomes an empty type and a null configItem becomes -1; neither matches
        // a case, so both fall through to the null return instead of throwing. getSourceType
        // itself must not return null, because switching on a null String throws
        // NullPointerException.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;

        switch (sourceType) {
            case "bingomobi": {
                if (adType == 1) {
                    return new SplashAdWorker(activity, adSource, configItem, adListener, workerParams, mOriginOtherCodeId);
                }

                if (adType == 2) {
                    return new RewardVideoAdWorker(activity, adSource, configItem, adListener, workerParams, mOriginOtherCodeId);
                }

                if (adType == 4) {
                    return new ExpressAdWorker(activity, adSource, configItem, adListener, workerParams, mOriginOtherCodeId);
                }

                if (adType == 5) {
                    return new BannerAdWorker(activity, adSource, configItem, adListener, workerParams, mOriginOtherCodeId);
                }

                if (adType == 8) {
                    return new ContainerAdWorker(activity, adSource, configItem, adListener, workerParams, mOriginOtherCodeId);
                }
                if (adType == 9) {
                    return new PositionAdWorker(activity, adSource, configItem, adListener, workerParams,
                            mOriginOtherCodeId);
                }
                if (adType == 12) {
                    return new NativeAdWorker(activity, adSource, configItem, adListener, workerParams, mOriginOtherCodeId);
                }
                break;
            }
        }
        return null;
    }
}
