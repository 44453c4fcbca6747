/*
 * Loads one express draw-feed ad through TTAdSdk, renders it and places its view in the banner
 * container when shown. loadAd sizes the slot and sends the request. Its callback keeps the first
 * ad, attaches click, show, render and download listeners, then calls render. Load errors, empty
 * results and render failures all fall through to loadNext. doShow and destroy both depend on the
 * expressAd field set by that callback, and destroy clears it so later calls skip the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoExpressAd extends BaseTtAdLoader {

    /**
     * Null until a load returns at least one ad, and null again after destroy.
     * getAdvertisersInformation dereferences it without a check, so it needs a loaded ad.
     */
    TTNativeExpressAd expressAd;

    public ToutiaoExpressAd(Context context, AdSource adData, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adData, positionConfigItem, adListener, params, positionId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null) {
            // A view that already has a parent is not added again, because Android does not allow
            // a view to have two parents. A second doShow call therefore changes nothing.
            if (expressAd.getExpressAdView().getParent() == null) {
                if (params != null && params.getBannerContainer() != null) {
                    params.getBannerContainer().addView(expressAd.getExpressAdView());
                }
            }
        }
    }

    @Override
    protected String getRequestPath() {
        // Returns the SDK's bidding token for the slot built by buildAdSlot, not a path.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Takes a field declared two superclasses above the ad's runtime class, reads its value
        // from expressAd, then calls a no-argument method on that value and casts the result to
        // JSONObject. The member names come from StringCipher. A missing member throws, and the
        // method declares Throwable.
        Field nativeAd = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringCipher.encrypt(""));
        nativeAd.setAccessible(true);
        Object nativeAdOj = nativeAd.get(expressAd);
        Method method = nativeAdOj.getClass().getDeclaredMethod(StringCipher.encrypt(""));
        return (JSONObject) method.invoke(nativeAdOj);
    }

    @Override
    protected void loadAd() {
        // The app screen size is the default. The container's size replaces it only when both
        // dimensions are positive, so a container not yet laid out, with width 0, keeps the screen
        // size.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();

        if (params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    screenWidth = width;
                    screenHeight = height;
                }
            }
        }

        // The express view size is converted to dp, but the image size stays in raw pixels. The
        // request asks for a single ad.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PxUtils.px2dip(screenWidth), PxUtils.px2dip(screenHeight))
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setOrientation(1);

        // The bid id is attached only when it is non-empty, so requests without a bid skip it.
        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(bidId);
        }

        createTtAdNative().loadExpressDrawFeedAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + code + StringCipher.encrypt("") + msg);

                loadFailStat(code + StringCipher.encrypt("") + msg);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list moves to loadNext without recording a load failure, unlike
                // onError.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }

                // Only the first ad is kept, which matches setAdCount(1).
                expressAd = ads.get(0);

                addExtras(expressAd.getMediaExtraInfo());

                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AdDownloadListener(ToutiaoExpressAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + msg);

                        // Here loadNext runs before the failure is recorded, the reverse of
                        // onError's order.
                        loadNext();

                        loadFailStat(code + StringCipher.encrypt("") + msg);

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is reported only once rendering succeeds, not when the ad data
                        // arrives.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });

                // onRenderSuccess and onRenderFail only fire after render is called, so the
                // listener above must be attached first.
                expressAd.render();
            }
        });
    }
}
