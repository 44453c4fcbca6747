/*
 * Shared base for native ad loaders built on AdLoader: it releases Umeng-backed native ads when
 * destroyed, wraps each render in UMNativeRenderWrapper, and reports show failures as one string
 * made of the error code and message.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.app.StringCipher;

public abstract class BaseNativeAdLoader extends AdLoader {

    public BaseNativeAdLoader(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positonConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String codeId) {
        super(context, adConfig, positonConfig, adListener, adWorkerParams, codeId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The parent teardown runs first, then the stored native ad is released only when it is a
        // UmengNativeAd; null and other NativeAd types are left alone.
        NativeAd nativeAdData = this.nativeAdData;
        if (nativeAdData != null && nativeAdData instanceof UmengNativeAd) {
            UmengNativeAd sceneNativeAd = (UmengNativeAd) nativeAdData;
            sceneNativeAd.releaseAd();
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        // Each call builds a new wrapper around the given render rather than reusing one.
        return new UMNativeRenderWrapper(nativeAdRender);
    }

    public void showError(ErrorInfo errorInfo) {
        if (errorInfo != null) {
            // The code and message are joined by a separator taken from the cipher; a null
            // ErrorInfo reports nothing at all.
            super.showFailStat(errorInfo.getCode() + StringCipher.encrypt("HA==") + errorInfo.getMessage());
        }
    }

}
