/*
 * Loads a native banner through UMUnionSdk, wraps the result in an UmengNativeAd kept in
 * nativeAdData and reports it as loaded. When shown, it installs a render factory on the worker
 * params and then draws the native view. A load failure or a null ad passes control to loadNext
 * and records a failure statistic.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdStyle28;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 友盟原生横幅广告
 *
 */
public class UmengBannerAd extends BaseNativeAdLoader {

    public UmengBannerAd(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfig,
                         IAdListener adListener, AdWorkerParams adWorkParams, String orderId) {
        super(context, adConfig, positionConfig, adListener, adWorkParams, orderId);
    }

    /**
     * The style and nativeAd arguments are ignored: every call returns a new NativeAdStyle28 for
     * the given context and parent.
     */
    private static INativeAdRender createNativeAdRender(int style, Context context, ViewGroup parent, NativeAd nativeAd) {
        return new NativeAdStyle28(context, parent);
    }

    @Override
    protected void doShow(Activity activity) {
        if (this.params != null) {
            // When params is null no factory is installed, but the native view is still rendered.
            this.params.setCusStyleRenderFactory((style, context, parent, nativeAd) -> createNativeAdRender(style, context, parent, nativeAd));
        }

        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    protected void loadAfterInit() {
        UMUnionSdk.loadNativeBannerAd(new UPushAdApi.AdLoadListener<UMNativeAD>() {
            @Override
            public void onFailure(UPushAdApi.AdType adType, String s) {
                // loadNext runs before the failure statistic is recorded, the reverse of the order
                // in ExpressInteractionAd.
                loadNext();
                loadFailStat(s);
            }

            @Override
            public void onSuccess(UPushAdApi.AdType adType, UMNativeAD umNativeAD) {
                // A successful callback that carries no ad is handled the same way as a failure.
                if (umNativeAD == null) {
                    loadNext();
                    loadFailStat(StringCipher.encrypt(""));
                    return;
                }
                nativeAdData = new UmengNativeAd(UmengBannerAd.this, umNativeAD, adListener);
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
