/*
 * Chooses the AdLoader implementation for one ad slot from two inputs: the source type string of
 * the AdSource and the integer ad type of the position config. Only one source type is handled,
 * compared against a string produced by StringCipher.decode. For it, sixteen ad types map to a
 * loader class, and each loader receives the same six arguments unchanged. Any other source type,
 * or an unmapped ad type, yields null, so callers must be ready for a null loader.
 */
package unnamed;

import android.content.Context;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广告拉取提供
 */
public class AdLoaderFactory {

    /**
     * 获取广告资源加载器
     */
    public static AdLoader createLoader(Context pContext,
                                        AdSource pAdSource,
                                        PositionConfigBean.PositionConfigItem pPositionConfigItem,
                                        IAdListener pOriginListener,
                                        AdWorkerParams pWorkerParams,
                                        String pTraceId) {
        // A null source leaves the type empty, so it cannot match and the result is null.
        String sourceType = "";
        if(pAdSource != null) {
            sourceType = pAdSource.getSourceType();
        }
        // -1 stands for a missing config; no case matches it, so a null config also yields null.
        int gdtType = -1;
        if(pPositionConfigItem != null) {
            gdtType = pPositionConfigItem.getAdType();
        }

        AdLoader loader = null;

        // The expected type is decoded on each call, not cached.
        if (sourceType.equals(StringCipher.decode("cmZz"))) {
            // Example: ad type 21 builds a TTSplashAdWorker; ad type 3 has no case, so loader
            // stays null.
            switch (gdtType) {
                case 1:
                    // Each constructor gets the context, source, config, listener, worker params
                    // and trace id in the same order.
                    loader = new FullScreenVideoAdWrapper(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 2:
                    loader = new TouTiaoRewardVideoAd(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 4:
                    loader = new DrawFeedAdWorker(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 5:
                    loader = new AdType5Loader(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 6:
                    loader = new TemplateBannerAdWorker(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 7:
                    loader = new ToutiaoNativeAdAdapter(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 8:
                    loader = new ExpressBannerAdWorker(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 12:
                    loader = new SelfRenderFeedAdWorker(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 15:
                    loader = new ToutiaoNativeAdWorker(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 16:
                    loader = new ToutiaoExpressAd(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 17:
                    loader = new BytedanceInteractionAd(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 20:
                    loader = new InteractionVideoAdWorker(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 21:
                    loader = new TTSplashAdWorker(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 23:
                    loader = new VerticalVideoFeedAdWorker(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 25:
                    loader = new ExpressInteractionAd(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
                case 26:
                    loader = new TimeoutAdWorker(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pTraceId);
                    break;
            }
        }
        // Null whenever no branch assigned a loader, for instance ad types 3, 9 to 11, 13, 14, 18,
        // 19, 22, 24 or any above 26.
        return loader;
    }
}
