/*
 * Drives one ad source's request and display and reports each step. A caller links loaders with
 * setNextLoader and calls load on the first one. load stamps the start time and runs
 * loadAfterInit, then loadAd, then loadExpressAd, and subclasses override whichever level they
 * need. A failing loader calls loadFailStat before loadNext, so the message is stored before the
 * next loader or the listener's onAdFailed runs. All stat methods write through the one
 * mStatisticsAdBean, and destroy stops the chain from moving past this loader.
 */
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.NativeAdStyle28;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.AdStatisticsReporter;

/**
 * 一个广告源的加载器。AdWorker 把同一广告位的加载器串成一条链：
 * 加载失败的加载器调用 {@link #loadNext()}，交给下一个；最后一个失败时回调 onAdFailed。
 * 请求、展示、点击与关闭各时刻带着本加载器的统计数据交给 AdStatisticsReporter。
 */
public abstract class AdLoader {

    protected static final String AD_LOG_TAG = "SceneAdSdk";

    protected final Context context;
    /**
     * The application context, or null when the given context is null.
     */
    protected final Context application;
    protected final AdSource source;
    /**
     * May be null; every getter that reads it then falls back to 0 or null.
     */
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /** 广告平台的广告位 id */
    protected String positionId;
    /** 本 SDK 的广告位 id */
    protected String sceneAdId;
    protected int property;
    /**
     * Set by subclasses; both render methods return early while it is null.
     */
    protected NativeAd<?> nativeAdData;
    protected boolean isTimeOut;
    protected boolean biddingS2SFailed;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    /**
     * Null means no bid price; once set, it overrides the configured eCPM in getEcpm.
     */
    protected Double curADSourceEcpmPrice;
    protected String portionId;
    protected String portionId2;
    /**
     * One bean per loader, so request, show, click and close reports all carry the same ids and
     * times.
     */
    protected final StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();

    private long cacheTime;
    /**
     * Null for the last loader in the chain.
     */
    private AdLoader nextLoader;
    /**
     * The last message given to loadFailStat, passed to onAdFailed when the chain ends; it is null
     * if loadNext is reached without a loadFailStat call.
     */
    private String failMessage;
    private boolean destroyed;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        // getApplicationContext is called only for a non-null context, so a null context leaves
        // both fields null instead of throwing.
        this.application = context != null ? context.getApplicationContext() : null;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        // positionId must be set before the bean is filled below; without a config item it stays
        // null, and so does the placement id.
        if (positionConfigItem != null) {
            this.positionId = positionConfigItem.getAdId();
        }
        mStatisticsAdBean.setSourceId(sourceType());
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setAdPosId(sceneAdId);
    }

    /**
     * 开始加载
     */
    public void load() {
        LogUtils.logi(AD_LOG_TAG, "load " + sourceType() + " " + positionId + " for " + sceneAdId);
        // The start time is stamped before loadAfterInit, so the measured request time also covers
        // any bid request a subclass makes there.
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        loadAfterInit();
    }

    /**
     * 展示已加载的广告
     */
    public void show(Activity activity) {
        doShow(activity);
    }

    /**
     * 广告平台初始化完成后加载，竞价加载器在这里先请求出价
     */
    protected void loadAfterInit() {
        loadAd();
    }

    protected void loadAd() {
        // With no override this falls through to loadExpressAd.
        loadExpressAd();
    }

    protected void loadExpressAd() {
        // Base fallback: records a failed request for this loader and moves on, so a subclass that
        // overrides neither method just passes to the next source.
        loadFailStat("no ad of this type");
        loadNext();
    }

    protected void doShow(Activity activity) {
        // Reports a failed impression and calls the plain onAdShowFailed, even on listeners that
        // also take ErrorInfo.
        showFailStat("nothing to show");
        if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    /**
     * 交给下一个加载器；没有下一个时整条链失败
     */
    public void loadNext() {
        // After destroy, neither the next loader nor the listener is called, so a late failure
        // callback cannot restart the chain.
        if (destroyed) {
            return;
        }
        // Example: in a chain A to B to C, A failing loads B; C failing has no next loader, so the
        // listener receives C's failMessage.
        if (nextLoader != null) {
            nextLoader.load();
        } else if (adListener != null) {
            adListener.onAdFailed(failMessage);
        }
    }

    public void setNextLoader(AdLoader nextLoader) {
        // Passing null makes this loader the end of the chain.
        this.nextLoader = nextLoader;
    }

    public void loadFailStat(String message) {
        failMessage = message;
        LogUtils.loge(AD_LOG_TAG, "load failed " + sourceType() + " " + positionId + ": " + message);
        // Passing -1 makes requestStat report success as 0.
        requestStat(-1, message);
    }

    public void showFailStat(String message) {
        LogUtils.loge(AD_LOG_TAG, "show failed " + sourceType() + " " + positionId + ": " + message);
        // A failed show is sent as an impression with code -1 and the message, the same report
        // showStat sends with 200.
        AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, -1, message);
    }

    /**
     * 以下统计由 AdWorker 在加载器回调加载成功、展示、点击、关闭时调用
     */
    public void loadSucceedStat() {
        // This also stamps the finish time, so the request duration runs up to the moment of
        // success.
        requestStat(200, "");
    }

    public void showStat() {
        // Sends the impression result and then a separate show event, both from the same bean.
        AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, 200, "");
        AdStatisticsReporter.reportAdShowEvent(mStatisticsAdBean);
    }

    public void clickStat() {
        AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
    }

    public void closeStat() {
        AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
        // Reward and full-screen video loaders (per isVideo) also send the reward-close report;
        // other loaders send only the plain close.
        if (isVideo()) {
            AdStatisticsReporter.reportAdRewardClose(mStatisticsAdBean);
        }
    }

    /**
     * 请求结束：广告源请求结果、请求与加载耗时（成功为 1，失败为 0）
     */
    private void requestStat(int code, String message) {
        // The finish time is set before any report, so all three reports see the same duration.
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        // Only 200 counts as success: loadSucceedStat passes 200 and gets 1, and loadFailStat
        // passes -1 and gets 0.
        int success = code == 200 ? 1 : 0;
        AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, code, message);
        AdStatisticsReporter.reportAdRequest(mStatisticsAdBean, success);
        AdStatisticsReporter.reportAdLoadTake(mStatisticsAdBean, success);
    }

    private String sourceType() {
        return source != null ? source.getSourceType() : null;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : 0;
    }

    protected AdSourceType getAdSourceType() {
        // The default is null, which makes isVideo false and leaves AdInfo's source type null
        // unless a subclass overrides this.
        return null;
    }

    protected boolean isVideo() {
        AdSourceType type = getAdSourceType();
        return type == AdSourceType.REWARD_VIDEO || type == AdSourceType.FULL_VIDEO;
    }

    public double getEcpm() {
        // A bid price takes priority over the config: configured 12.5 with a bid of 20.0 returns
        // 20.0, and with no bid and no config the result is 0.
        if (curADSourceEcpmPrice != null) {
            return curADSourceEcpmPrice;
        }
        return positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
    }

    public double getEcpmByProperty() {
        // Identical to getEcpm at this level.
        return getEcpm();
    }

    public void setCurADSourceEcpmPrice(Double price) {
        // Setting null goes back to the configured eCPM.
        this.curADSourceEcpmPrice = price;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    /**
     * 与同组加载器比价，出价高者胜
     */
    public void compareGroupAdLoaderEcpm(AdLoader other) {
        // Ties go to this loader, so 8.0 against 8.0 calls biddingECPMWin; a null other also
        // counts as a win and is passed on as null.
        if (other == null || getEcpm() >= other.getEcpm()) {
            biddingECPMWin(other);
        } else {
            biddingECPMLoss(other);
        }
    }

    protected void biddingECPMWin(AdLoader other) {
    }

    protected void biddingECPMLoss(AdLoader other) {
    }

    protected void resetLoadAdTimeOutHandler() {
        // Clears only the timeout flag; no timer is touched here.
        isTimeOut = false;
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Hook for subclasses to wrap the render; the default returns it unchanged.
        return render;
    }

    /**
     * 把信息流广告渲染进广告容器：调用方给的样式，没有时用默认样式
     */
    protected void renderNativeView() {
        // Needs both loaded native data and a container from params; otherwise nothing is
        // rendered.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            return;
        }
        AdWorkerParams.CusStyleRenderFactory factory = params.getCusStyleRenderFactory();
        // A caller's factory gets the config's adStyle (0 without a config item); without a
        // factory NativeAdStyle28 is used.
        INativeAdRender render = factory != null
                ? factory.getNativeAdRender(positionConfigItem != null ? positionConfigItem.getAdStyle() : 0, context, container, nativeAdData)
                : new NativeAdStyle28(context, container);
        render = wrapperRender(render);
        // The render gets the data and the data keeps the render before doRegister registers the
        // render's click view, so clicks and shows are reported.
        render.setNativeDate(nativeAdData);
        nativeAdData.setRender(render);
        nativeAdData.doRegister(container, render.getClickView());
    }

    /**
     * 信息流广告以插屏形式展示：在页面上弹出装着默认样式的对话框
     */
    protected void renderNativeInteraction(Activity activity) {
        // Without data or an activity, no dialog is created.
        if (nativeAdData == null || activity == null) {
            return;
        }
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        // Always uses the default style here; the caller's factory and wrapperRender are not
        // applied.
        INativeAdRender render = new NativeAdStyle28(activity, container);
        render.setNativeDate(nativeAdData);
        nativeAdData.setRender(render);
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.setContentView(container);
        dialog.show();
        // Registration happens after the dialog is shown, against the same container the dialog
        // holds.
        nativeAdData.doRegister(container, render.getClickView());
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    public AdInfo getAdInfo() {
        // Builds a new AdInfo on every call, so it reflects the eCPM at call time, bid price
        // included.
        AdInfo adInfo = new AdInfo();
        adInfo.setAdSourceType(getAdSourceType());
        adInfo.setEcpm(getEcpm());
        adInfo.setSource(sourceType());
        return adInfo;
    }

    /**
     * 缓存：放入缓存的时间、排序用的优先级与权重、有效分钟数
     */
    public void setCacheTime(long cacheTime) {
        // Only stored here; nothing in this class reads it.
        this.cacheTime = cacheTime;
    }

    public int getPriorityS() {
        // These three return 0 when the loader has no config item.
        return positionConfigItem != null ? positionConfigItem.getPriorityS() : 0;
    }

    public int getWeightL() {
        return positionConfigItem != null ? positionConfigItem.getWeightL() : 0;
    }

    public int getCacheExpireTime() {
        return positionConfigItem != null ? positionConfigItem.getCacheExpireTime() : 0;
    }

    public void destroy() {
        // The flag is set before onDestroy, so the subclass hook runs with loadNext already
        // disabled.
        destroyed = true;
        onDestroy();
    }

    protected void onDestroy() {
    }
}
