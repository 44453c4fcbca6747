/*
 * Loads a splash ad through the SDK's SplashAdLoader and relays its events to the inherited
 * adListener. loadAfterInit creates the loader with an anonymous SplashAdListener, and onAdReady
 * stores the returned ad and reports a price. doShow later displays that stored ad in the banner
 * container from params, so doShow must follow a ready callback. Platform errors are saved into
 * the inherited errorCode and errorMessage fields, which onAdError then reports.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 美数开屏广告Worker
 */
public class SplashAdWorker extends BingomobiAdLoader {
    /**
     * Set by loadAfterInit and destroyed in destroy; null until a load starts.
     */
    private SplashAdLoader loader;
    /**
     * Null until onAdReady fires; doShow reports a show failure with code -1 while it is null.
     */
    private ISplashAd splashAd;

    public SplashAdWorker(Context pContext, AdSource pAdSource, PositionConfigBean.PositionConfigItem pPositionConfigItem, IAdListener pOriginListener, AdWorkerParams pWorkerParams, String pPositionId) {
        super(pContext, pAdSource, pPositionConfigItem, pOriginListener, pWorkerParams, pPositionId);
    }

    @Override
    public void destroy() {
        super.destroy();

        if (loader != null) {
            loader.destroy();
        }
    }

    @Override
    public void doShow(Activity pActivity) {
        if (splashAd != null) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            notifyShowFailed(-1, "mISplashAd 出现空指针异常");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAfterInit() {
        // When checkActivityContext returns false, the method returns without creating a loader.
        if (!checkActivityContext()) {
            return;
        }

        SplashAdListener listener = new SplashAdListener() {
            @Override
            public void onAdReady(ISplashAd iSplashAd) {
                splashAd = iSplashAd;
                splashAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });

                // An empty eCPM string counts as 0.0; a positive value is divided by 100 before
                // setCurADSourceEcpmPrice, e.g. "250" becomes 2.5, while zero sets no price.
                Double ecpm = Double.valueOf(TextUtils.isEmpty(loader.eCPM()) ? "0.0" : loader.eCPM());
                if (ecpm > 0) {
                    setCurADSourceEcpmPrice(ecpm / 100);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError() {
                // The next source is requested before the failure is logged with the code and
                // message last stored by onAdPlatformError.
                loadNext();
                loadFailStat(errorCode, String.format("美数开屏广告回调错误, code = %d ， msg = %s", errorCode, errorMessage));

            }

            @Override
            public void onAdLoaded(ISplashAd iSplashAd) {
            }

            @Override
            public void onAdTick(long l) {

            }

            @Override
            public void onAdSkip(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdTimeOver(ISplashAd iSplashAd) {

            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdPresent(ISplashAd iSplashAd) {

            }

            // The SDK passes message then code; they are swapped into notifyShowFailed's code,
            // message order.
            @Override
            public void onAdRenderFail(String s, int i) {
                notifyShowFailed(i, s);
            }
        };

        // 3000 is passed as the loader's fourth argument; the activity and position id come from
        // the base class.
        loader = new SplashAdLoader(activity, positionId, listener, 3000);
        loader.loadAdOnly();
    }
}
