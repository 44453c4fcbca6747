/*
 * Shows a splash screen that loads the scene-key-20 ad into the ad container while a progress bar
 * fills, and ends itself on the first of several outcomes. loadAd creates and loads the ad worker
 * and schedules a 15 s timeout. showAdImmediately does the same but first sets directShowAd, so a
 * loaded ad shows itself and a load failure ends the view. Otherwise the caller calls showAd after
 * loading. Every ending goes through finishStartup, which runs once: it stops the bar, cancels the
 * timeout, destroys the worker, notifies the finish listener and hides the view.
 */
package com.obraren.wifipro.module.launch.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.x.s.ig.R;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.LogUtil;
import com.obraren.tool.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdRequestConfig;
import unnamed.AdWorkerFactory;
import unnamed.AnalyticsTracker;
import unnamed.AppCommonUtils;
import unnamed.EventTracker;

public class StartupView extends RelativeLayout {

    private WiFiProgressBar progressBar;

    /**
     * Serves as both the load timeout in ms and the bar's maximum, so the ticker's 10000 alone
     * fills two thirds of the bar; releaseProgressBar fills the rest.
     */
    private static final int AD_TIMEOUT_MS = 15000;

    private AdFinishListener finishListener;

    /**
     * Set only by showAdImmediately; it decides whether onAdLoaded shows the ad itself and whether
     * a load failure or the timeout ends the view.
     */
    private volatile boolean directShowAd = false;

    private FrameLayout adContainer;

    private long startTime;
    private PreLoadAdWorker adWorker;
    /**
     * Set once showAd has asked the worker to show, so a later timeout also ends the view.
     */
    private volatile boolean adShowing = false;
    private volatile boolean startupFinished = false;

    private final String logTag = getClass().getName();

    public StartupView(Context context) {
        super(context);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(com.obraren.app.R.layout.view_main_startup, this, true);
        bindViews();
    }

    /**
     * 更新进度
     */
    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Stops the ticker, which sets the bar to 10000, then sets it to the full 15000; nulling the
     * field makes later calls do nothing.
     */
    private void releaseProgressBar() {
        if (progressBar != null) {
            ProgressTicker.getInstance().stopProgress(progressBar);
            progressBar.setProgress(AD_TIMEOUT_MS);
            progressBar = null;
        }
    }

    /**
     * Held in a field so ThreadUtils.cancel can remove the same Runnable that runDelayed
     * scheduled.
     */
    private Runnable timeoutTask = () -> onWaitTimeout();

    private void onWaitTimeout() {
        AnalyticsTracker.trackLog("开屏广告超时", "最大等待时间" + AD_TIMEOUT_MS);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wait_time", AD_TIMEOUT_MS);
            SensorsTracker.trackEvent2("screenad_timeout", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The worker is always torn down on timeout, but the view only ends in direct mode or once
        // the ad is showing; otherwise it stays up.
        destroyAdWorker();
        if (directShowAd || adShowing) {
            finishStartup();
        }
    }

    private void bindViews() {
        setClickable(true);
        adContainer = findViewById(R.id.ad_container);
        progressBar = findViewById(com.obraren.app.R.id.pb_loading);
        progressBar.setMaxProgress(AD_TIMEOUT_MS);

        // Ticking starts as soon as the view is built, before any ad load.
        startProgressUpdates();
    }

    /**
     * Several paths reach this: the timeout, the restricted branch and several ad callbacks. Only
     * the first entry runs; later entries return at once.
     */
    private void finishStartup() {
        if (startupFinished) {
            return;
        }
        startupFinished = true;
        releaseProgressBar();
        // Cancelled so the timeout cannot fire after the view has ended.
        ThreadUtils.cancel(timeoutTask);

        LogUtil.info("start up view finish");
        destroyAdWorker();
        if (finishListener != null) {
            finishListener.finishAd();
        }
        adWorker = null;
        setVisibility(GONE);
    }

    private void destroyAdWorker() {
        // The isDestroy check stops a second destroy, since onWaitTimeout and finishStartup both
        // call this.
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
    }

    private void startProgressUpdates() {
        ProgressTicker.getInstance().setListener(progress -> updateProgress(progress)).startTicking();
    }

    public void showAd() {
        // In restricted mode the ad is never shown and the view ends at once.
        if (AppCommonUtils.isRestricted()) {
            AnalyticsTracker.trackLog("开屏广告过审不展示", "开屏广告过审不展示");
            finishStartup();
        } else {
            AnalyticsTracker.trackLog("开屏展示", "非过审");
            // Needs loadAd to have run first so adWorker exists, and the context must be an
            // Activity for the cast.
            adWorker.show((Activity) getContext());
            adShowing = true;
        }
    }

    public void loadAd() {
        LogUtil.info("加载启动广告");
        startTime = System.currentTimeMillis();
        AdRequestConfig build = new AdRequestConfig.Builder()
                .sceneKey("20")
                .bannerContainer(adContainer)
                .listener(new SimpleAdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finishStartup();
                    }

                    @Override
                    public void onVideoFinish() {
                        super.onVideoFinish();
                        finishStartup();
                    }

                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                        EventTracker.onSplashShown();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        LogUtil.info(" 20广告 加载成功 cost time" + (System.currentTimeMillis() - startTime) + ",directShowAd=" + directShowAd);
                        EventTracker.onSplashAdLoaded();
                        SceneAdSdk.preLoadAd();
                        // A loaded ad cancels the timeout, so in non-direct mode the view then
                        // waits for showAd.
                        ThreadUtils.cancel(timeoutTask);
                        if (directShowAd) {
                            // The bar is filled before the ad is shown over it.
                            releaseProgressBar();
                            adWorker.show((Activity) getContext());
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        AnalyticsTracker.trackLog("开屏广告加载失败", message);
                        // In non-direct mode a load failure leaves the view up; the timeout, not
                        // cancelled here, then only destroys the worker unless showAd already ran.
                        if (directShowAd) {
                            finishStartup();
                        }
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);
                        LogUtil.error(logTag, "开屏广告 onAdShowFailed：" + errorInfo.getMessage());
                        finishStartup();
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        LogUtil.error(logTag, "开屏广告 onAdShowFailed...");
                        finishStartup();
                    }
                }).build();

        adWorker = AdWorkerFactory.getInstance().createWorker((Activity) getContext(), build);
        adWorker.load();
        LogUtil.info(" 20广告 开始加载,最大加载时间 " + AD_TIMEOUT_MS + "ms");
        // The timeout starts after the load begins; onAdLoaded or finishStartup cancel it.
        ThreadUtils.runDelayed(timeoutTask, AD_TIMEOUT_MS);
    }

    public void showAdImmediately() {
        // Set before loadAd so the callbacks already see direct mode.
        directShowAd = true;
        loadAd();
    }

    public void setFinishListener(AdFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface AdFinishListener {

        public void finishAd();
    }
}
