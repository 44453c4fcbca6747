/*
 * Connects web page calls, arriving with a DSBridge CompletionHandler, to preloaded scene ads,
 * keyed by an ad code id read from the request JSON. preloadAd destroys any worker already stored
 * for that id, then creates, stores and loads a new one. It passes each ad event to the page as a
 * numeric status, both through the handler and by loading a URL into the WebView. showPreloadedAd
 * shows a worker on the main thread only once onAdLoaded has set its flag in loadedFlags. release
 * marks the instance destroyed and destroys every stored worker.
 */
package com.obraren.business.web.adView;

import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.app.StringCipher;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.tool.utils.LogUtil;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HandlerThreadUtils;

import wendu.dsbridge.CompletionHandler;

/**
 * 视频广告管理
 */
public class VideoAdSupport {

    /**
     * Holds one worker per ad code id, since preloadAd destroys and replaces any earlier worker
     * for the same id.
     */
    HashMap<String, PreLoadAdWorker> workers = new HashMap<>();
    /**
     * Set to false by preloadAd and to true by onAdLoaded; showPreloadedAd reads it to decide
     * whether the ad can be shown.
     */
    HashMap<String, Boolean> loadedFlags = new HashMap<>();
    /**
     * Set by release and checked by showAd, which runs later on the main thread.
     */
    private boolean destroyed = false;

    private void showAd(PreLoadAdWorker worker, JSONObject params) {
        // showAd runs from a posted task, so release may have happened in between; in that case
        // the worker is destroyed instead of shown.
        if (destroyed) {
            // 已经销毁 不处理
            worker.destroy();
            return;
        }
        // Title and description are read from the request and set on the worker just before it is
        // shown.
        String titleField = params.optString(
                StringCipher.encrypt(""));
        String descField = params.optString(
                StringCipher.encrypt(""));
        worker.setTitleAndDesc(titleField, descField);
        // The ad is shown on whichever activity is on top at that moment.
        worker.show(ActivityUtils.getTopActivity());
    }

    public void showPreloadedAd(JSONObject params) {
        // The code id picks the worker that preloadAd stored under the same key.
        String codeId = params.optString(
                StringCipher.encrypt(""));
        PreLoadAdWorker worker = workers.get(codeId);
        if (worker != null) {
            Boolean loaded = loadedFlags.get(codeId);
            // The ad is shown only after onAdLoaded has marked it loaded; an earlier call does
            // nothing and sends nothing back to the page.
            if (loaded) {
                HandlerThreadUtils.runOnMainThread(() -> showAd(worker, params), false);
            }
        }
    }

    public void release() {
        // The flag is set first so that any showAd task still pending destroys its worker instead
        // of showing it.
        destroyed = true;
        loadedFlags.clear();
        loadedFlags = null;
        if (workers != null) {
            Collection<PreLoadAdWorker> adWorkers = workers.values();
            for (PreLoadAdWorker worker : adWorkers) {
                if (worker != null) {
                    // Each stored worker is destroyed before the map is cleared and dropped.
                    worker.destroy();
                }
            }
            workers.clear();
            workers = null;
        }
    }

    public void preloadAd(JSONObject params, CompletionHandler completionHandler, WebView webView
    ) throws JSONException {
        StringCipher.encrypt("");
        // The code id, title and reward type are read from the request and used to build the
        // SceneAdRequest below.
        String codeId = params.optString(StringCipher.encrypt(""));
        String titleField = params.optString(
                StringCipher.encrypt(""));
        String rewardTypeField = params.optString(
                StringCipher.encrypt(""));

        JSONObject result = new JSONObject();
        // The result starts with the code id only; each callback below writes its status under one
        // key, replacing the previous status, before it is serialized.
        result.put(StringCipher.encrypt(""), codeId);
        {
            //调用完成前，检查是否已经存在这个广告，已存在的销毁，新建的回调本次的 completionHandler
            PreLoadAdWorker worker = workers.get(codeId);
            // The flag is reset before the new load, so showPreloadedAd cannot show this id until
            // the new worker reports loaded.
            loadedFlags.put(codeId, false);
            if (worker != null) {
                // An existing worker for this id is destroyed so that only the new worker, tied to
                // this call's completionHandler, stays in the map.
                worker.destroy();
            }
            {
                SceneAdRequest sceneAdRequest = new SceneAdRequest(codeId);
                sceneAdRequest.setTitle(titleField);
                sceneAdRequest.setRewardType(rewardTypeField);
                // The worker is built against the current top activity and gets the listener
                // below, which shares result, completionHandler and webView.
                worker = new PreLoadAdWorker(ActivityUtils.getTopActivity(),
                        sceneAdRequest, null, new IAdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Marks this id as ready, which lets showPreloadedAd show it.
                        loadedFlags.put(codeId, true);
                        {
                            LogUtil.log(StringCipher.encrypt(""),
                                    StringCipher.encrypt(""));
                        }
                        try {
                            result.put(
                                    StringCipher.encrypt(""),
                                    //加载成功
                                    1
                            );
                            // Status 1 is sent as progress data, which keeps the bridge call open
                            // for later events; only statuses 2, 5 and 6 use complete.
                            completionHandler.setProgressData(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (webView != null) {
                            // The URL is the cipher prefix, the result JSON text and the cipher
                            // suffix; it is loaded into the page and also passed to the Sensors
                            // Data helper, and every callback repeats this step.
                            final String url = StringCipher.encrypt("") + result.toString() + StringCipher.encrypt("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        {
                            LogUtils.logi(StringCipher.encrypt(""),
                                    StringCipher.encrypt("")
                            );
                        }
                        try {
                            result.put(
                                    StringCipher.encrypt(""),
                                    //广告点击
                                    3
                            );
                            // A click, status 3, is progress, so the call stays open for show,
                            // reward and close events.
                            completionHandler.setProgressData(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (webView != null) {
                            final String url = StringCipher.encrypt("") + result.toString() + StringCipher.encrypt("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }

                    }

                    @Override
                    public void onAdClosed() {
                        {
                            LogUtils.logi(StringCipher.encrypt(""),
                                    StringCipher.encrypt(""));
                        }
                        try {
                            result.put(StringCipher.encrypt(""),
                                    //广告关闭
                                    6);
                            // A close, status 6, ends the bridge call with complete; the WebView
                            // still receives the URL afterward.
                            completionHandler.complete(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (webView != null) {
                            final String url = StringCipher.encrypt("") + result.toString() + StringCipher.encrypt("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }

                    }

                    @Override
                    public void onAdFailed(String s) {
                        {
                            // The failure reason from the SDK is added to the log message.
                            LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + s);
                        }
                        try {
                            result.put(StringCipher.encrypt(""),
                                    //加载失败
                                    2);
                            // A load failure, status 2, ends the call; the loaded flag stays
                            // false, so showPreloadedAd never shows this worker.
                            completionHandler.complete(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (webView != null) {
                            final String url = StringCipher.encrypt("") + result.toString() + StringCipher.encrypt("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        {
                            LogUtils.logi(StringCipher.encrypt(""),
                                    StringCipher.encrypt(""));
                        }
                        try {
                            result.put(StringCipher.encrypt(""),
                                    //广告展示失败
                                    5);
                            // A show failure, status 5, also ends the bridge call.
                            completionHandler.complete(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (webView != null) {
                            final String url = StringCipher.encrypt("") + result.toString() + StringCipher.encrypt("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        {
                            LogUtils.logi(StringCipher.encrypt(""),
                                    StringCipher.encrypt(""));
                        }
                        try {
                            result.put(StringCipher.encrypt(""),
                                    //广告开始展示
                                    4);
                            // Status 4 marks the start of display and keeps the call open.
                            completionHandler.setProgressData(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (webView != null) {
                            final String url = StringCipher.encrypt("") + result.toString() + StringCipher.encrypt("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }

                    @Override
                    public void onRewardFinish() {
                        {
                            LogUtils.logi(StringCipher.encrypt(""),
                                    StringCipher.encrypt(""));
                        }
                        try {
                            result.put(StringCipher.encrypt(""),
                                    //奖励完成
                                    9);
                            // Status 9 for reward completion is sent as progress data.
                            completionHandler.setProgressData(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (webView != null) {
                            final String url = StringCipher.encrypt("") + result.toString() + StringCipher.encrypt("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }

                    @Override
                    public void onStimulateSuccess() {
                        {
                            LogUtils.logi(StringCipher.encrypt(""),
                                    StringCipher.encrypt(""));
                        }
                        try {
                            result.put(StringCipher.encrypt(""),
                                    //刺激成功
                                    8);
                            // Status 8 is sent as progress data.
                            completionHandler.setProgressData(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (webView != null) {
                            final String url = StringCipher.encrypt("") + result.toString() + StringCipher.encrypt("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }

                    @Override
                    public void onVideoFinish() {
                        {
                            LogUtils.logi(StringCipher.encrypt(""),
                                    StringCipher.encrypt(""));
                        }
                        try {
                            result.put(StringCipher.encrypt(""),
                                    //视频完成
                                    7);
                            // Status 7 for the end of the video is sent as progress data.
                            completionHandler.setProgressData(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (webView != null) {
                            final String url = StringCipher.encrypt("") + result.toString() + StringCipher.encrypt("");
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                }
                );
                // The worker is stored before load starts, so showPreloadedAd and release can find
                // it while it loads.
                workers.put(codeId, worker);
            }
            // The load outcome comes back only through the listener callbacks above.
            worker.load();
        }

    }
}
