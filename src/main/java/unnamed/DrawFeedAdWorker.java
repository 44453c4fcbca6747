/*
 * Loads and shows a draw-feed video ad through TTAdSdk on top of BaseTtAdLoader. loadAd requests
 * ads for the slot from buildAdSlot, keeps the first one in drawFeedAd and wraps it as
 * nativeAdData. On error or an empty result it moves to the next source with loadNext and records
 * the failure. doShow and getAdvertisersInformation dereference drawFeedAd, so both rely on a
 * successful load first, and destroy releases the ad before the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.DrawFeedNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.VideoDrawStyle;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class DrawFeedAdWorker extends BaseTtAdLoader {

    public DrawFeedAdWorker(Context context,
                            AdSource adSourceBean,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener,
                            AdWorkerParams params,
                            String reportPositionId) {
        super(context, adSourceBean, positionConfigItem, adListener, params, reportPositionId);
    }

    private TTDrawFeedAd drawFeedAd;

    @Override
    protected void doShow(Activity activity) {
        // The activity is only handed over for app downloads started from the ad; drawFeedAd
        // itself must already be loaded because it is used unconditionally.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        INativeAdRender nativeAdRender = super.wrapperRender(adRender);
        // The base render is kept when it is already a VideoDrawStyle or when no banner container
        // is given; otherwise a VideoDrawStyle is built over that container.
        if (nativeAdRender instanceof VideoDrawStyle) {
            return nativeAdRender;
        }

        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            return nativeAdRender;
        }

        VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application, bannerContainer);
        if (params.getDrawVideoBtnColors() != null) {
            videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        // A text color of 0 counts as unset, so no text color is applied in that case.
        if (params.getDrawVideoBtnTextColor() != 0) {
            videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }

        return videoDrawStyle;
    }

    @Override
    protected String getRequestPath() {
        // Returns the bidding token for a slot built the same way as in loadAd.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
    }

    @Override
    public void destroy() {
        // The null check lets destroy run before any ad has loaded.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected void loadAd() {
        createTtAdNative()
                .loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        loadNext();
                        // The failure stat joins the error code and message with a decoded
                        // separator.
                        loadFailStat(code + StringCipher.decode("") + message);
                        LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                    }

                    @Override
                    public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                        if (ads != null && !ads.isEmpty()) {
                            // Only the first ad is kept even when several arrive; its media extras
                            // go to addExtras and its video play is allowed to be interrupted.
                            drawFeedAd = ads.get(0);
                            addExtras(drawFeedAd.getMediaExtraInfo());
                            drawFeedAd.setCanInterruptVideoPlay(true);
                            // nativeAdData is assigned before onAdLoaded fires, so the listener
                            // sees the wrapped ad ready.
                            nativeAdData = new DrawFeedNativeAdData(drawFeedAd, adListener, DrawFeedAdWorker.this);
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            loadNext();
                            loadFailStat(StringCipher.decode(""));
                        }
                    }
                });
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Walks two superclasses up from the ad's runtime class and reads a declared field there,
        // made accessible, to get an adapter object. It then calls a no-argument declared method
        // on that adapter's class and expects a JSONObject. A missing class, field or method
        // throws, and the error propagates to the caller.
        Class<?> hMDrawFeedAdClass = drawFeedAd.getClass();
        Class<?> hMBaseDrawFeedAdAdapterClass = hMDrawFeedAdClass.getSuperclass();
        Class<?> hMBaseAdapterClass = hMBaseDrawFeedAdAdapterClass.getSuperclass();
        Field field = hMBaseAdapterClass.getDeclaredField(StringCipher.decode(""));
        field.setAccessible(true);
        Object adapterObj = field.get(drawFeedAd);

        Class<?> hMFullVideoAdAdapterClass = adapterObj.getClass();
        Method method = hMFullVideoAdAdapterClass.getDeclaredMethod(StringCipher.decode(""));
        JSONObject jsonObject = (JSONObject) method.invoke(adapterObj);
        return jsonObject;
    }
}
