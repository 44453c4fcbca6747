/*
 * Loads one template banner ad from the ad SDK, sized to the host container, and attaches its view
 * when shown. loadAd builds the slot, asks for one ad, wires click, show and render listeners,
 * then calls render; the ad is reported loaded only after rendering succeeds. An error, an empty
 * result or a render failure hands over to loadNext. doShow later adds the rendered view to the
 * container from params, and the dislike callback removes it and reports a close. onDestroy
 * releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲Banner广告：以模版方式展示。
 */
public class ExpressBannerAdWorker extends BaseTtAdLoader{

    /**
     * The single ad kept from the latest successful load; null before that and after onDestroy.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Requested template height in dp; no code here changes it, so it is 0 unless set elsewhere.
     */
    protected int expressHeight = 0;

    public ExpressBannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfig, adListener, params,requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a loaded ad whose view has no parent yet, since Android refuses to add a
        // view that already has one, and a container to host it.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null &&  params != null &&  params.getBannerContainer() != null) {
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    // Choosing a dislike reason detaches the view and reports the ad as closed.
                    if (expressAd != null) {
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    if(adListener != null){
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }
            });

            // The rendered view is attached at its own size inside the container.
            params.getBannerContainer().addView(expressAd.getExpressAdView());

        }
    }

    @Override
    protected void onDestroy() {
        // The superclass cleanup runs first, then the SDK ad is destroyed and dropped so a later
        // doShow does nothing.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

    }

    @Override
    protected String getRequestPath() {
        // Returns a bidding token from the ad manager for the slot built by buildAdSlot.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
    }

    /**
     * 模版方式加载
     */
    @Override
    protected void loadAd() {

        // Default width of 320 dp is used when there is no params or container, or when the
        // container is unmeasured (width 0) or its padding fills it. Example: 1080 px wide with 30
        // px padding each side gives 1020 px, which px2dip turns into 340 dp at density 3.
        int expressViewAcceptedWidth = 320;
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                // Container width minus horizontal padding, converted to dp
                int seekBarWidth = bannerContainer.getWidth();
                int left = bannerContainer.getPaddingLeft();
                int right = bannerContainer.getPaddingRight();
                int viewWidth = seekBarWidth - left - right;
                if (viewWidth > 0) {
                    expressViewAcceptedWidth = PxUtils.px2dip(viewWidth);
                }
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewAcceptedWidth, expressHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320) ;

        // A bid id is attached only when present, so non-bidding loads use the plain slot.
        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(bidId);
        }
        AdSlot adSlot = builder.build();

        createTtAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only this path records a failure stat before moving on; the empty-list and
                // render-failure paths call loadNext alone.
                loadFailStat(code + StringCipher.encrypt("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is treated as no fill.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }

                // Only the first ad is used, matching the ad count of 1 in the slot.
                expressAd = ads.get(0);

                addExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(ExpressBannerAdWorker.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if(adListener != null){
                            adListener.onAdClicked();
                        }

                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // Every show clears the inherited flags mIsClick and mIsNotifyShowEvent
                        // before reporting onAdShowed.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if(adListener != null){
                            adListener.onAdShowed();
                        }

                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A load that returns an ad but cannot render it still falls through to
                        // the next source.
                        loadNext();

                        LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt(""));
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {

                        // The ad is reported loaded only here, so listeners never receive an ad
                        // whose view failed to render.
                        if(adListener != null){
                            adListener.onAdLoaded();
                        }

                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                    }
                });
                // Rendering is asynchronous and finishes in onRenderSuccess or onRenderFail above.
                expressAd.render();

            }
        });
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable{
        // Reads a private field from the ad object's own class by reflection, calls a no-argument
        // method on its value and casts the result to JSONObject; any reflective or cast failure
        // propagates to the caller.
        Field declaredField = expressAd.getClass().getDeclaredField(StringCipher.encrypt(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(expressAd);
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringCipher.encrypt(""));
        JSONObject obj = (JSONObject)declaredMethod.invoke(fieldValue);
        return obj;
    }
}
