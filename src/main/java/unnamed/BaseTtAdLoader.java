/*
 * Abstract loader that asks a config endpoint for a bid before an ad is loaded through TTAdSdk.
 * loadAfterInit sends the request to the path from getRequestPath. On success, the returned
 * adMarkup is stored in bidId and reported, with its price and win notice URLs, through
 * onBidSuccess. Otherwise the loader moves to the next source and records the failure. Both
 * outcomes are handled on the main thread and are dropped once isTimeOut is set. buildAdSlot
 * attaches bidId only when it is non-empty, and reportTrackingUrls sends a request for each stored
 * tracking URL.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.BaseAdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.ConfigCallback;
import com.obraren.sceneadsdk.base.net.HttpRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseTtAdLoader extends BaseAdLoader{

    /**
     * When true, buildAdSlot enables render control on the slot builder.
     */
    protected boolean supportRenderControl;
    /**
     * Ad markup from the latest bid response. buildAdSlot passes it to withBid only when it is
     * non-empty.
     */
    protected String bidId;

    protected BaseTtAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * Logs a failed tracking request under a tag built from sceneAdId. The error is not inspected
     * and the request is not retried.
     */
    private void onNetError(VolleyError volleyError) {
        LogUtils.logd(StringCipher.encrypt("") + this.sceneAdId, StringCipher.encrypt(""));
    }

    /**
     * Logs a finished tracking request. The response body is not used.
     */
    private void onNetResult(String str) {
        LogUtils.logd(StringCipher.encrypt("") + this.sceneAdId, StringCipher.encrypt(""));
    }

    @Override
    protected void loadAfterInit() {
        // When requests are not allowed, failLoad ends this attempt without contacting the server.
        if (isRequestAllowed()) {
            ConfigRequest.getInstance().requestConfig(getRequestPath(), sceneAdId, positionId, new ConfigCallback<AdBidResponse>() {
                @Override
                public void onSuccess(AdBidResponse adBidResponse) {
                    // The result is reposted to the main thread, so loader state is only changed
                    // there.
                    HandlerThreadUtils.postToMainThread(()->{
                        handleSuccess(adBidResponse);
                    });
                }

                // Ignored once isTimeOut is set. Otherwise loadNext runs before the failure
                // statistic and the onLoadFailed hook, which is empty here.
                private void handleFail(String code, String message) {
                    if (BaseTtAdLoader.this.isTimeOut){
                        return;
                    }
                    BaseTtAdLoader.this.loadNext();
                    BaseTtAdLoader.this.loadFailStat(code + StringCipher.encrypt("") + message);
                    BaseTtAdLoader.this.onLoadFailed();
                }

                private void handleSuccess(AdBidResponse data) {
                    if (BaseTtAdLoader.this.isTimeOut){
                        return;
                    }
                    String adMarkup= data.adMarkup;
                    BaseTtAdLoader self = BaseTtAdLoader.this;
                    // The markup is stored even when it is empty, and buildAdSlot then skips it.
                    self.bidId = adMarkup;
                    try {
                        // A non-empty markup counts as a win only if price parses as a double. For
                        // example, price "1.5" gives onBidSuccess(markup, 1.5, urlsJson, null). A
                        // null or malformed price throws into the empty catch, and the response
                        // then takes the failure path with its statusCode and description.
                        if (!TextUtils.isEmpty(self.bidId)) {
                            double price = Double.parseDouble(data.price);
                            List<String> noticeUrls = data.winNoticeUrls;
                            // The win notice URL list is passed on serialised as a JSON array
                            // string.
                            self.onBidSuccess(self.bidId, price, JSON.toJSONString(noticeUrls), null);
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                    String statusCode = data.statusCode;
                    String msg = data.description;
                    // A null or empty description is replaced by a fixed StringCipher string.
                    postFail(statusCode, TextUtils.isEmpty(msg) ? StringCipher.encrypt("") : msg);
                }

                private void postFail(String code, String message) {
                    // handleFail always runs on the main thread, whether the failure came from
                    // onFail or from handleSuccess.
                    HandlerThreadUtils.postToMainThread(() -> handleFail(code, message));
                }

                @Override
                public void onFail(String message) {
                    // Transport failures carry no server status, so they are reported with code
                    // 504.
                    postFail(String.valueOf(504), message);
                }
            });
        }else {
            failLoad();
        }

    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Empty here, so the call in handleFail has no effect unless a subclass overrides it.
     */
    @Override
    protected void onLoadFailed() {

    }

    /**
     * Path of the bid request that loadAfterInit passes to ConfigRequest.requestConfig.
     */
    protected abstract String getRequestPath();

    @Override
    protected void setAdvertisersEvent() {
        JSONObject backupJsonObject3 = null;
        try {
            // If the returned object is not a JSONObject, the cast throws into the catch. The
            // catch logs the error and records the class name of the reflect target.
            JSONObject backupObj = (JSONObject) getAdvertisersInformation();
            if (backupObj != null && backupObj.has(StringCipher.encrypt(""))) {
                // A nested JSON string from the outer object is parsed into its own object, and
                // two more outer fields are copied into it.
                backupJsonObject3 = new JSONObject(backupObj.optString(StringCipher.encrypt(""), StringCipher.encrypt("")));
                backupJsonObject3.put(StringCipher.encrypt(""), backupObj.optString(StringCipher.encrypt(""), null));
                backupJsonObject3.put(StringCipher.encrypt(""), backupObj.optString(StringCipher.encrypt(""), null));
            }
        } catch (Throwable th) {
            LogUtils.loge(null, StringCipher.encrypt(""));
            if (getReflectTarget() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getReflectTarget().getClass().getName());
            }
        } finally {
            // The statistics bean is filled from whatever was built. If parsing failed before
            // assignment, nothing is set. If a later put failed, the nested object is still used.
            if (backupJsonObject3 != null) {
                mStatisticsAdBean.setAdAppName(backupJsonObject3.optString(StringCipher.encrypt(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(backupJsonObject3.optString(StringCipher.encrypt(""), null));
                mStatisticsAdBean.setAdAppPackageName(backupJsonObject3.optString(StringCipher.encrypt(""), null));
                mStatisticsAdBean.setAdDesc(backupJsonObject3.optString(StringCipher.encrypt(""), null));
                mStatisticsAdBean.setAdTitle(backupJsonObject3.optString(StringCipher.encrypt(""), null));
            }
        }

    }

    @Override
    protected void reportTrackingUrls() {
        // Runs only when trackingUrls is set and requests are allowed. trackingUrls holds a JSON
        // array of URL strings.
        if (this.trackingUrls != null && isRequestAllowed()) {
            List<String> urls = JSON.parseArray(this.trackingUrls, String.class);
            if (urls != null) {
                for (String url : urls) {
                    // Each URL gets its own request, and its result is only logged.
                    HttpRequest httpDataRequest = (HttpRequest) HttpRequest.create(SceneAdSdk.getApplication())
                            .setUrl(url)
                            .setSuccessListener(s -> onNetResult(s))
                            .setErrorListener(volleyError -> onNetError(volleyError))
                            .build();
                    httpDataRequest.execute();
                }
            }
        }

    }

    /**
     * Null by default, so a failure in setAdvertisersEvent records no class name unless a subclass
     * returns an object here.
     */
    protected Object getReflectTarget() {
        return null;
    }

    /**
     * Builds a slot for one ad, sized to the app screen, with the reward callback user id and
     * extra data, orientation 1, deep links enabled, and the bid markup when present.
     */
    protected AdSlot buildAdSlot() {
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        if (supportRenderControl) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(bidId);
        }
        // Splash ads use the banner container's size when both sides are positive. A zero-sized
        // container falls back to the screen size, and a null container keeps the screen size set
        // above.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            ViewGroup bannerContainer = this.params.getBannerContainer();
            if (bannerContainer != null) {
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }
        return builder.build();
    }

    protected TTAdNative createTtAdNative() {
        // Creates a new TTAdNative bound to this loader's context on every call.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Empty by default.
     */
    protected void addExtras(Map<String, Object> extra) {

    }

}
