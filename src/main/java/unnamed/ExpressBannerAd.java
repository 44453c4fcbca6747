/*
 * Loads one template banner ad through TTAdNative, sized to the width of the banner container,
 * then renders it and shows it inside that container. After a load succeeds, the interaction
 * listener receives the render result; on render success it keeps the rendered view and its size
 * in pixels, then reports the ad as loaded to adListener. doShow needs a finished load, because it
 * uses expressAd without a null check; it places the stored view in a centred FrameLayout inside
 * the container. A load error, an empty result or a render failure each hand over to loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
 * 穿山甲banner广告（模板）
 */
public class ExpressBannerAd extends BaseTtAdLoader {

    /**
     * Holds the first ad of the load result and is cleared by destroy; doShow and
     * getAdvertisersInformation use it without a null check.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Width and height in pixels, converted from the dp size given on render success; while they
     * are still 0, doShow adds the view with default layout params.
     */
    private int adHeight;
    private int adWidth;

    /**
     * Set only in onRenderSuccess, so doShow attaches nothing until a render has succeeded.
     */
    private View adView;

    public ExpressBannerAd(Context context, AdSource source,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener,
                           AdWorkerParams params, String sid) {
        super(context, source, positionConfigItem, listener, params, sid);
    }

    @Override
    public void destroy() {
        super.destroy();

        // The null check lets destroy run before any load or more than once.
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (activity == null) {
            LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt(""));
            return;
        }

        // Choosing a dislike reason detaches the SDK's ad view from its wrapper and reports the ad
        // as closed.
        this.expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                if (expressAd != null) {
                    ViewUtils.removeParent(expressAd.getExpressAdView());
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onCancel() {

            }
        });

        // The view is added only if it has no parent yet, so a second doShow after a successful
        // attach adds no duplicate.
        if (adView != null && adView.getParent() == null && this.params != null && this.params.getBannerContainer() != null) {

            ViewGroup container =  params.getBannerContainer();
            FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout wrap = new FrameLayout(activity);
            containerLayoutParams.gravity = Gravity.CENTER;

            // The wrapper fills the container's width, wraps its height and is centred, so a
            // smaller ad sits in the middle.
            container.addView(wrap, containerLayoutParams);

            // For example, render success at 320 by 50 dp stores dip2px of each value, and the
            // view gets exactly that box.
            if (adWidth > 0 && adHeight > 0) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                layoutParams.gravity = Gravity.CENTER;
                wrap.addView(adView, layoutParams);
            } else {
                wrap.addView(adView);
            }

        }



    }

    @Override
    protected String getRequestPath() {
        // Returns a bidding token that the SDK's ad manager builds from buildAdSlot(), not a path.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's runtime class through reflection, then calls a
        // declared no-argument method on that value. A missing field or method, or a null field
        // value, throws out of this method.
        Field field = expressAd.getClass().getDeclaredField(StringCipher.encrypt(""));

        field.setAccessible(true);
        Object mB = field.get(expressAd);

        Method methodAccess = mB.getClass().getDeclaredMethod(StringCipher.encrypt(""));
        return (JSONObject) methodAccess.invoke(mB);
    }

    @Override
    protected void loadAd() {
        // 填写宽度
        int expectWidth = 320;
        // Starts from 320 dp wide and a height of 0, and both are passed to
        // setExpressViewAcceptedSize.
        int expectHeight = 0;

        if (this.params != null && this.params.getBannerContainer() != null) {
            ViewGroup container = this.params.getBannerContainer();
            // Width inside the horizontal padding; a container that has not been laid out yet
            // reports 0, so the 320 default stays.
            int actualWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (actualWidth > 0) {
                expectWidth = PxUtils.px2dip(actualWidth);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expectWidth, expectHeight) //期望view的渲染大小	单位dp
                .setImageAcceptedSize(640, 320);

        // Adds the bid id only when one is set; otherwise this is a plain load of one ad.
        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(bidId);
        }
        TTAdNative adNative = createTtAdNative();
        // 创建广告请求
        adNative.loadNativeExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Records the failure with its code and message, then moves on to the next loader.
                loadFailStat(code + StringCipher.encrypt("") + message);
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + code + StringCipher.encrypt("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result also moves on, but records no failure stat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                expressAd = list.get(0);

                // The media extras are taken before the listeners are attached and before render
                // is called.
                addExtras(expressAd.getMediaExtraInfo());
                // 增加下载监听
                expressAd.setDownloadListener(new AdDownloadListener(ExpressBannerAd.this));
                // 增加交互监听
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + msg);
                        // A render failure is treated like a load error.
                        loadFailStat(code + StringCipher.encrypt("") + msg);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view and size are stored before onAdLoaded, so doShow has them when
                        // it is called.
                        adView = view;
                        adWidth = PxUtils.dip2px(width);
                        adHeight = PxUtils.dip2px(height);

                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });

                // 调用render方法开始渲染广告
                expressAd.render();
            }
        });
    }

}
