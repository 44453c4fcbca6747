/*
 * Hosts a pull-to-refresh WebView inside a RelativeLayout alongside a loading view, an error view,
 * a banner container and reward views, and drives each page load through them. onFinishInflate
 * registers with the event bus, looks up the children, wires the chrome client, web client and
 * download listener, and creates the main-thread handler and timeout task. A JS interface must
 * then be set through initWebInterface or setWebInterface, because loadContent only touches the
 * WebView once one exists. The progress callback, the error callbacks and the timeout runnable
 * share the loadError, timedOut, progressDone and pageReady flags to choose between showing the
 * page and showing the error view.
 */
package com.obraren.business.web.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.CommonConfirmDialog;
import com.obraren.sceneadsdk.adcore.ad.view.CommonErrorView;
import com.obraren.sceneadsdk.adcore.ad.view.CommonPageLoading;
import com.obraren.sceneadsdk.adcore.ad.view.CommonPullToRefreshWebView;
import com.obraren.sceneadsdk.adcore.ad.view.ObservableWebView;
import com.obraren.sceneadsdk.adcore.base.views.DayRewardExitTipDialog;
import com.obraren.sceneadsdk.adcore.base.views.DayRewardFloatView;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.web.SceneSdkBaseWebInterface;
import com.obraren.sceneadsdk.adcore.web.WebHostCallback;
import com.obraren.sceneadsdk.adcore.web.PageLoadListener;
import com.obraren.sceneadsdk.adcore.web.FileChooserChromeClient;
import com.obraren.sceneadsdk.adcore.web.WebViewUtils;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.common.EventBusRegistry;
import com.obraren.sceneadsdk.base.common.WebContainer;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.WebMessageData;
import unnamed.UserIdChangeEvent;
import unnamed.DeviceInfo;
import unnamed.SceneAdError;
import unnamed.WebMessageEvent;
import unnamed.AdReadyListener;
import unnamed.RefreshLayout;

/**
 * 网页基础控件
 */
public class SceneSdkWebView extends RelativeLayout implements WebContainer, WebHostCallback
        , FileChooserChromeClient.FileChooserCallback {
    /**
     * Read once when the view is constructed and passed to WebViewUtils.initSettings in
     * initWebView.
     */
    protected boolean debugMode = SceneAdSdk.isDebug();
    /**
     * Uses the runtime class, so subclasses log under their own simple name.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * When true, a UserIdChangeEvent whose what is 1 re-runs loadContent; it is set through
     * enableReloadWhenLogin.
     */
    protected boolean reloadWhenLogin;
    /**
     * 30000 ms is 30 seconds; loadContent reposts timeoutRunnable with this delay and the progress
     * callback cancels it when progress reaches 100.
     */
    protected final long timeoutMillis = 30000;
    protected CommonPageLoading loadingPage;
    protected CommonErrorView errorView;
    /**
     * Wraps webView: initWebView takes webView from this layout's refreshable view.
     */
    protected CommonPullToRefreshWebView pullToRefreshWebView;
    protected ObservableWebView webView;
    /**
     * Null until initWebInterface or setWebInterface runs; while it is null, loadContent skips the
     * actual request.
     */
    protected SceneSdkBaseWebInterface webInterface;
    /**
     * Last URL given to loadUrlWithParams or loadUrlSimple; loadContent reuses it for retries,
     * login reloads and pull refreshes.
     */
    protected String url;
    /**
     * Built by initTimeoutTask and nulled by releaseResources; loadContent arms it only while both
     * it and mainHandler are non-null.
     */
    protected Runnable timeoutRunnable;
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread and may change
     * views.
     */
    protected Handler mainHandler;
    //加载是否出错
    protected boolean loadError = false;
    //加载是否超时
    protected boolean timedOut = false;
    //加载是否完成
    protected boolean pageReady = false;
    //默认为true，为true的时候表示loadContent时添加通用参数
    protected boolean addCommonParams = true;
    /*
      jsonLoad 是否为json格式加载，为false表示以Get请求形式请求
      jsonLoad默认为true，表示使用JsonBridge框架loadUrl，开发者需要在单独设置为false
     */
    private boolean jsonLoad = true;
    /** 附加参数，JSON格式，加载时合并到请求参数中 */
    private String extraParams;

    /**
     * Found in initViews and handed out unchanged by getBannerContainer.
     */
    private ViewGroup bannerContainer;
    /**
     * Looked up lazily on the first getNativeAdGroup call.
     */
    ViewGroup nativeAdGroup;
    /**
     * Stays null until the first showRewardView inflates it from its ViewStub.
     */
    private DayRewardFloatView rewardFloatView;

    /** 进度条是否已经结束 */
    private boolean progressDone = false;
    /**
     * onBackPress returns this value and forwards the key to the page only while it is true.
     */
    private boolean backPressEnabled;
    /**
     * Gates the JS notifications sent from onPause and onResume; defaults to true.
     */
    protected boolean resumeEnabled = true;
    /**
     * External receiver for file-chooser requests; both chooser callbacks drop the request while
     * it is null.
     */
    private FileChooserChromeClient.FileChooserCallback fileChooserCallback;
    /**
     * Receives load, progress, title and completion callbacks from the clients in initWebView.
     */
    private PageLoadListener pageLoadListener;

    /**
     * 页面默认加载完成监听， 可以显示一些提示信息
     */
    private LoadedListener loadedListener;
    /** 统计是否已经上报过 */
    private boolean statReported = false;
    /** 页面加载统计是否已经上报过 */
    private boolean loadStatReported = false;
    /**
     * Set by loadContent and by each navigation in shouldOverrideUrlLoading; both stats reports
     * subtract it from the current time to get the load duration.
     */
    private long loadStartTime;
    /**
     * Kept so that initWebView can apply a listener that was set before inflation finished.
     */
    private ObservableWebView.ScrollListener scrollListener;
    /**
     * Called from onRefreshComplete, which also runs at every load start and completion, not only
     * after a pull.
     */
    private RefreshCompleteListener refreshCompleteListener;
    /**
     * When non-null, loadContent adds its first and second levels as a nested JSON object to the
     * parameters.
     */
    private SceneAdPath adPath = null;

    /**
     * Changed only by onWebNotifyEvent; while false, onWebMessageEvent forwards nothing to the
     * page.
     */
    private boolean messageEnabled = true;


    /**
     * Only calls super; the children are wired in onFinishInflate, so the layout has to be
     * inflated with the ids that initViews looks up.
     */
    public SceneSdkWebView(Context context) {
        super(context);
    }

    /**
     * Inflation from XML goes through this constructor, which leads to onFinishInflate and the
     * rest of the setup.
     */
    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 创建主线程的handler 并初始化超时任务 */
    private void initHandlers() {
        // loadContent arms the timeout only when both the handler and the runnable exist, so both
        // are created here, right after initViews.
        createHandler();
        initTimeoutTask();
    }

    /**
     * Reports once per load: loadStatReported is cleared by loadContent and
     * shouldOverrideUrlLoading. onPageFinished calls it with true and both onReceivedError
     * overloads call it with false, so whichever fires first decides the success value. The report
     * carries the elapsed milliseconds since loadStartTime and the current URL.
     */
    private void reportLoadStats(WebView webView, boolean success) {
        if (!loadStatReported) {
            loadStatReported = true;
            long duration = System.currentTimeMillis() - loadStartTime;
            Map<String, Object> params = new HashMap<>();
            params.put(StringCipher.encrypt(""), duration);
            params.put(StringCipher.encrypt(""), webView.getUrl());
            params.put(StringCipher.encrypt(""), success);
            StatisticsTracker.getInstance(getContext()).track(StringCipher.encrypt(""), params);
        }
    }

    /** 创建handler */
    private void createHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Retry click from the error view: it re-runs loadContent with the last url, parameters and
     * load mode, then records the click.
     */
    @SensorsDataInstrumented
    private void onNoDataClick(View v) {
        loadContent();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /** 关闭页面，接口给自己js 调用或者开发者可以调用 */
    @Override
    public void close() {
        // Does nothing when the context is not an Activity, because getActivity then returns null.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** 是否拦截返回键， 默认不拦截 false */
    @Override
    public void enableOnBackPressed(boolean enable) {
        backPressEnabled = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        resumeEnabled = enable;
    }

    /** 是否开启下拉刷新功能 */
    @Override
    public void enablePullToRefresh(boolean enable) {
        // Before inflation the pull-to-refresh layout is null, so this call has no effect.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        reloadWhenLogin = enabled;
    }

    @Override
    public Activity getActivity() {
        // Returns null for any non-Activity context; showExitRewardView and the download dialog
        // pass this value straight to their dialogs.
        Context context = this.getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // Caches only a found view; if the id is missing, null is returned and the lookup repeats
        // on the next call.
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        // Delivered on the main thread; it reloads only for what equal to 1, with a live webView
        // and reloadWhenLogin set.
        if (event != null && webView != null && event.getWhat() == 1) {
            if (reloadWhenLogin) {
                loadContent();
            }
        }
    }

    @Override
    public void hideLoadingDialog() {
        // 默认为空实现
    }

    /** 关闭页面加载提示 */
    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    @Override
    public boolean onBackPress() {
        // Returning true tells the caller the back press was consumed and the page was notified;
        // returning false sends nothing to the page.
        if (backPressEnabled) {
            WebViewUtils.callJsMethod(webView, StringCipher.encrypt(""));
        }
        return backPressEnabled;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registration happens here and unregistration happens in releaseResources, so the
        // subscriber methods work only between the two calls.
        EventBusRegistry.register(this);
        // initViews must run before initHandlers because initWebView needs the inflated
        // pull-to-refresh layout.
        initViews();
        initHandlers();
    }

    @Override
    public void onPause() {
        // The page is notified only while resumeEnabled is true; a null webView is passed to
        // WebViewUtils unchanged.
        if (resumeEnabled) {
            WebViewUtils.callJsMethod(webView, StringCipher.encrypt(""));
        }
    }

    @Override
    public void onRefreshComplete() {
        // Stops the refresh animation and then notifies the listener; loadContent and the progress
        // callback also call this, not only the pull gesture.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
        }
        if (refreshCompleteListener != null) {
            refreshCompleteListener.onComplete();
        }
    }

    @Override
    public void onResume() {
        // Posts a notify event that carries this interface's unique flag, the kind of value that
        // onWebNotifyEvent compares against.
        if (webInterface != null) {
            WebViewUtils.postNotifyEvent(0, webInterface.getUniqueFlag());
        }
        if (resumeEnabled) {
            WebViewUtils.callJsMethod(webView, StringCipher.encrypt(""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent webMessageEvent) {
        // Forwards only messages whose what is 0, and only while messageEnabled is true; the event
        // name and content go to the page through one built JS call.
        if (messageEnabled && webMessageEvent != null && webView != null) {
            if (webMessageEvent.getWhat() == 0) {
                WebMessageData data = webMessageEvent.getData();
                LogUtils.logi(tag, StringCipher.encrypt("") + data.getContent()
                );
                WebViewUtils.callJsMethod(webView
                        , WebViewUtils.buildJsCall(
                                StringCipher.encrypt(""),
                                data.getEvent(),
                                data.getContent())
                );
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(SceneAdError sceneAdError) {
        // Decides whether this instance keeps receiving web messages. A missing interface or
        // missing data re-enables messages. Otherwise messages stay enabled only if the event's
        // data equals this instance's flag: with views A and B and data equal to A's flag, A is
        // enabled and B is disabled.
        if (sceneAdError != null && webView != null) {
            if (sceneAdError.getWhat() == 0
            ) {

                String flag;
                if (webInterface == null || sceneAdError.getData() == null) {
                    messageEnabled = true;
                    flag = "";
                } else {
                    flag = webInterface.getUniqueFlag();
                    messageEnabled = flag.equals(sceneAdError.getData());
                }
                LogUtils.logi(tag,
                        StringCipher.encrypt("") + flag + StringCipher.encrypt("") +
                                messageEnabled);
            }
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Forwards to the external callback; without one, the request is dropped.
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public void pullToRefresh() {
        // Starts the refresh programmatically; the refresh listener set in initWebView then calls
        // onPullRefresh.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void reload() {
        // Runs a full loadContent (timeout, parameters, stats), unlike reloadPage, which only
        // calls WebView.reload.
        loadContent();
    }

    @Override
    public void setActionButtons(String getButtons) {
        // 默认为空实现
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean excitationBean) {
        // A null bean returns without creating a dialog.
        if (excitationBean == null) {
            return;
        }
        DayRewardExitTipDialog dayRewardTipDialog = new DayRewardExitTipDialog(getActivity());
        dayRewardTipDialog.showReward(excitationBean);
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(uploadMsg);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    /** 显示页面加载提示 */
    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingPage);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean excitationBean) {
        // A ViewStub can inflate only once, so the inflated view is cached and later calls reuse
        // it.
        if (rewardFloatView == null) {
            ViewStub guideLayout = findViewById(R.id.day_reward_container);
            rewardFloatView = (DayRewardFloatView) guideLayout.inflate();
        }
        rewardFloatView.setHidden(false);
        rewardFloatView.showReward(excitationBean);
    }

    @Override
    public void updateTipStatus(int status) {
        // 默认为空实现
    }

    /** 释放资源 */
    public void releaseResources() {
        // Removing the handler callbacks stops a pending timeout from running against views that
        // have been nulled. After this, loadContent skips the web request because webView is null,
        // but it still reports the URL stat.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }
        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRetryClickListener(null);
            errorView = null;
        }
        if (pageLoadListener != null) {
            pageLoadListener = null;
        }
        setLoadedListener(null);
        setFileChooserCallback(null);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        timeoutRunnable = null;
        EventBusRegistry.unregister(this);
    }

    /**
     * 对外提供的重新加载方法
     */
    public void reloadPage() {
        // Reloads the current WebView page without resetting flags, stats or the timeout.
        if (webView != null) {
            webView.reload();
        }
    }

    /** 展示web页面 */
    protected void showWebView() {
        ViewUtils.show(webView);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 设置网页加载完成监听
     */
    public void setLoadedListener(LoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    public void setFileChooserCallback(FileChooserChromeClient.FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    /**
     * 如果这里传null，那么提供默认的{@link
     * SceneSdkBaseWebInterface#SceneSdkBaseWebInterface(Context, WebView, WebContainer)}
     * 中的第三个参数为this
     * 子类可以调用这个接口时覆盖
     */
    public void initWebInterface() {
        // Subclasses may override this to pass their own container to setWebInterface.
        setWebInterface(null);
    }

    public void setWebInterface(WebContainer webContainer) {
        // Before initWebView runs there is no WebView to attach to, so nothing is created.
        if (webView == null) {
            return;
        }

        // A null container makes this view the interface's WebContainer, so page calls such as
        // close or reload come back here.
        if (webContainer == null) {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, webContainer);
        }

        webView.setJavascriptInterface(webInterface);
    }

    public String getUrl() {
        return url;
    }

    /**
     * 返回上一页
     */
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /** @param extraParams 附加参数，JSON格式，加载时合并到请求参数中 */
    public void loadUrlWithParams(String url, String extraParams, boolean addCommonParams) {
        // Forces JSON loading and stores the URL, parameters and common-parameter flag; the later
        // reloads through loadContent reuse these values.
        this.url = url;
        this.jsonLoad = true;
        this.addCommonParams = addCommonParams;
        this.extraParams = extraParams;
        loadContent();
    }

    /**
     * 页面加载监听
     */
    public void setPageLoadListener(PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    /** 简单的HTTP-GET加载不使用JsonBridge */
    public void loadUrlSimple(String url, boolean addCommonParams) {
        // extraParams from an earlier loadUrlWithParams call stays set and is still merged into
        // the JSON, although the GET path sends only extraMap as headers.
        this.jsonLoad = false;
        this.url = url;
        this.addCommonParams = addCommonParams;
        loadContent();
    }

    /**
     * 是否包含webview的历史页面
     */
    public boolean canGoBack() {
        // False when webView is null, for example before inflation or after releaseResources.
        return webView != null && webView.canGoBack();
    }

    /**
     * 获取额外参数
     */
    @SuppressWarnings("all")
    protected JSONObject getExtraParams() {
        return null;
    }

    protected void initViews() {
        // These lookups assume the inflated layout contains each id; a missing child makes the
        // following setter calls throw.
        errorView = findViewById(R.id.no_data_view);
        errorView.setRetryClickListener(view -> onNoDataClick(view));
        loadingPage = findViewById(R.id.page_loading);
        pullToRefreshWebView = findViewById(R.id.share_order_webView);
        // Load-more is switched off and pull-to-refresh starts disabled until
        // enablePullToRefresh(true) is called.
        pullToRefreshWebView.setEnableLoadMore(false);
        enablePullToRefresh(false);
        bannerContainer = findViewById(R.id.fl_ad_container);

        initWebView();
    }

    /**
     * 隐藏WebView
     */
    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    /**
     * 初始化WebView
     */
    protected void initWebView() {
        // The cast requires the refreshable view to be an ObservableWebView.
        webView = (ObservableWebView) pullToRefreshWebView.getRefreshableView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewUtils.initSettings(getContext(), webView, debugMode);
        //jsBridge 用的这个ChromeClient，文件处理则在这个client中
        webView.setWebChromeClient(new FileChooserChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Handles only the first report of 100 in each load; progressDone blocks repeats
                // until onPageStarted, loadContent or a navigation clears it.
                if (!progressDone && newProgress >= 100) {
                    if (loadedListener != null) {
                        loadedListener.onLoaded();
                    }
                    onRefreshComplete();

                    // The timeout has already shown the error view, so a late completion only
                    // clears timedOut and leaves the views unchanged.
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }
                    progressDone = true;
                    if (!loadError) {
                        pageReady = true;
                        hideLoadingPage();
                        hideErrorView();
                        showWebView();
                        showRefreshView();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideWebView();
                        hideRefreshView();
                        // Clears the flag so that the next load starts without an error left over.
                        loadError = false;
                    }
                    // Cancels the pending timeout so that it cannot replace a finished page with
                    // the error view.
                    if (mainHandler != null && timeoutRunnable != null) {
                        mainHandler.removeCallbacks(timeoutRunnable);
                    }
                    if (pageLoadListener != null) {
                        pageLoadListener.onComplete();
                    }
                    // Reports at most once per load; loadContent and shouldOverrideUrlLoading
                    // clear statReported.
                    if (!statReported) {
                        long duration = System.currentTimeMillis() - loadStartTime;
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringCipher.encrypt(""), duration);
                        params.put(StringCipher.encrypt(""), view.getUrl());
                        StatisticsTracker.getInstance(
                                getContext()
                        ).track(StringCipher.encrypt(""), params);
                        statReported = true;
                    }
                } else {
                    // Any report below 100 made while the network is down marks the load failed,
                    // so reaching 100 later shows the error view.
                    if (!Machine.isNetworkOK(getContext())) {
                        loadError = true;
                    }
                }
                // Every progress value reaches the listener, including a repeated 100.
                if (pageLoadListener != null) {
                    pageLoadListener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (pageLoadListener != null) {
                    pageLoadListener.onReceivedTitle(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reports success only if no error callback has already made this load's report.
                reportLoadStats(view, true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start resets the per-load flags, including any loadError set by the
                // progress callback before the start.
                loadError = false;
                pageReady = false;
                progressDone = false;
                LogUtils.logi(tag, StringCipher.encrypt(""));
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures mark the load failed; a failing subresource still makes
                // the once-per-load stat report failure.
                if (request.isForMainFrame()) {
                    loadError = true;
                    LogUtils.logi(tag, StringCipher.encrypt(""));
                }
                reportLoadStats(view, false);
            }

            @SuppressWarnings("deprecation") @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 on, failure marking is left to the request-based overload above.
                if (Build.VERSION.SDK_INT < 23) {
                    loadError = true;
                    LogUtils.logi(tag, StringCipher.encrypt(""));
                }
                reportLoadStats(view, false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                    SslError error) {
                // Cancels the request on any SSL error, so such a page does not load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that WebViewUtils handles itself are consumed here without loading.
                if (WebViewUtils.handleSpecialUrl(getContext(), url)) {
                    return true;
                }
                pageReady = false;
                loadError = false;
                Map<String, String> extraHeaders = new HashMap<>();
                // The header carries the URL of the current page.
                extraHeaders.put(StringCipher.encrypt(""), view.getUrl());
                view.loadUrl(url, extraHeaders);
                SensorsDataAutoTrackHelper.loadUrl2(view, url, extraHeaders);
                // The navigation counts as a new load for stats but does not arm the timeout.
                statReported = false;
                loadStatReported = false;
                progressDone = false;
                loadStartTime = System.currentTimeMillis();
                if (pageLoadListener != null) {
                    pageLoadListener.onLoadUrl(url);
                }
                // Returning true stops the WebView's default loading, since the URL was already
                // loaded above with the headers.
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                    String mimetype, long contentLength) {
                final CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());
                String fileName = "";
                if (url != null) {
                    // Takes the first non-empty URL segment that contains the marker, cut just
                    // after the marker, as the file name.
                    String[] paths = url.split(StringCipher.encrypt(""));
                    for (String name : paths) {
                        if (!TextUtils.isEmpty(name) && name.contains(StringCipher.encrypt(""))) {
                            fileName =
                                    name.substring(0, name.indexOf(StringCipher.encrypt("")) + StringCipher.encrypt("").length());
                            break;
                        }
                    }
                }
                // Otherwise it falls back to Content-Disposition and takes the text from 9
                // characters after the match.
                if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(contentDisposition)) {
                    int index = contentDisposition.indexOf(StringCipher.encrypt(""));
                    if (index >= 0) {
                        fileName = contentDisposition.substring(index + 9);
                    }
                }
                try {
                    // If decoding fails, the undecoded name is kept.
                    fileName = URLDecoder.decode(fileName, StringCipher.encrypt(""));
                } catch (Exception ignored) {
                }
                final String finalName = fileName;
                // Shows the URL host in the dialog as the download source, or an empty string when
                // there is no URL.
                String source = url != null ? Uri.parse(url).getHost() : "";
                dialog.setTitleText(StringCipher.encrypt(""));
                dialog.setContentText(
                        String.format(StringCipher.encrypt(""),
                                source, !TextUtils.isEmpty(fileName) ? StringCipher.encrypt("") + fileName + StringCipher.encrypt("") : "")
                );
                dialog.setConfirmText(StringCipher.encrypt(""));
                dialog.setCancelText(StringCipher.encrypt(""));
                dialog.setCallback(new CommonConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            // Any exception, including one from a null webInterface, is swallowed,
                            // and the dialog is dismissed either way.
                            webInterface.downloadFile(finalName, url);
                        } catch (Exception ignored) {
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Applies a listener that setScrollListener may have stored before the WebView existed.
        webView.setScrollListener(scrollListener);
        pullToRefreshWebView.setOnRefreshListener(new AdReadyListener() {
            @Override
            public void onAdReady(@NonNull RefreshLayout refreshLayout) {
                // After releaseResources nulls webView, pull gestures are ignored.
                if (webView != null) {
                    onPullRefresh();
                }
            }
        });
    }

    /**
     * 隐藏错误信息展示UI
     */
    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    public void setAdPath(SceneAdPath path) {
        adPath = path;
    }

    /**
     * 获取网页内容，无参数
     */
    protected void loadContent() {
        // These are reset before the WebView check, so they are cleared even when no request is
        // made.
        statReported = false;
        loadStatReported = false;
        progressDone = false;
        loadStartTime = System.currentTimeMillis();
        // Without a JS interface nothing is loaded and no timeout is armed, but the URL stat below
        // is still sent.
        if (webView != null && webInterface != null) {
            pageReady = false;
            loadError = false;
            timedOut = false;
            showLoadingPage();

            onRefreshComplete();
            hideErrorView();
            hideWebView();

            // Removing before posting keeps at most one timeout pending per load; after
            // releaseResources nulls the handler, no timeout is armed.
            if (mainHandler != null && timeoutRunnable != null) {
                mainHandler.removeCallbacks(timeoutRunnable);
                mainHandler.postDelayed(timeoutRunnable, timeoutMillis);
            }
            try {
                // json collects the ad path, device info, request header and extra params;
                // extraMap mirrors only the first three as strings, for use as headers on the GET
                // path.
                JSONObject json = new JSONObject();
                Map<String, String> extraMap = new HashMap<>();
                if (adPath != null) {
                    JSONObject adPathJson = new JSONObject();
                    adPathJson.put(StringCipher.encrypt(""), adPath.getFirstLevel());
                    adPathJson.put(StringCipher.encrypt(""), adPath.getSecondLevel());
                    json.put(StringCipher.encrypt(""), adPathJson);
                    extraMap.put(StringCipher.encrypt(""), adPathJson.toString());
                }
                if (addCommonParams) {
                    JSONObject info = DeviceInfo.buildDeviceInfo(getContext());
                    json.put(StringCipher.encrypt(""), info);
                    extraMap.put(StringCipher.encrypt(""), info.toString());

                    json.put(StringCipher.encrypt(""), SceneAdSdk.getRequestHeader());
                    extraMap.put(StringCipher.encrypt(""), SceneAdSdk.getRequestHeader().toString());
                }
                if (this.extraParams != null && !TextUtils.isEmpty(extraParams)) {
                    // Each extra key overwrites a same-named key already in json. Invalid JSON
                    // throws, the load is skipped, and the armed timeout later shows the error
                    // view.
                    JSONObject extraJSON = new JSONObject(extraParams);
                    Iterator it = extraJSON.keys();
                    while (it.hasNext()) {
                        String key_ = (String) it.next();
                        Object value_ = extraJSON.get(key_);
                        json.put(key_, value_);

                    }
                }

                if (jsonLoad) {
                    WebViewUtils.loadUrlWithJson(webView, url, json);
                } else {
                    String paramsString = json.toString();
                    // Sends the headers only when the serialized parameters are non-empty and
                    // differ from the compared marker; otherwise it makes a plain load.
                    if (!TextUtils.isEmpty(paramsString) && !paramsString.equals(StringCipher.encrypt(""))) {
                        webView.loadUrl(url, extraMap);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url, extraMap);
                    } else {
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Recorded on every call with a non-null url, whether or not a request was made.
        if (url != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(StringCipher.encrypt(""), url);
            StatisticsTracker.getInstance(
                    getContext()).track(StringCipher.encrypt(""), params);
        }
    }

    /**
     * 设置滚动监听
     */
    public void setScrollListener(ObservableWebView.ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        // Applied at once when the WebView exists; otherwise initWebView applies the stored
        // listener.
        if (webView != null) {
            webView.setScrollListener(scrollListener);
        }
    }

    /**
     * 设置下拉刷新完成监听器
     */
    public void setRefreshCompleteListener(RefreshCompleteListener refreshCompleteListener) {
        this.refreshCompleteListener = refreshCompleteListener;
    }

    /**
     * 显示错误信息UI
     */
    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    /**
     * 下拉刷新绑定的方法
     */
    public void onPullRefresh() {
        // After a failed load a pull runs a full reload; otherwise the page is asked through JS to
        // refresh itself.
        if (webView != null) {
            if (loadError) {
                loadContent();
            } else {
                WebViewUtils.callJsMethod(webView, StringCipher.encrypt(""));
            }
        }
    }

    /**
     * 隐藏下拉刷新View
     */
    protected void hideRefreshView() {
        ViewUtils.hide(pullToRefreshWebView);
    }

    /**
     * 展示下拉刷新View
     */
    protected void showRefreshView() {
        ViewUtils.show(pullToRefreshWebView);
    }

    public void addJavascriptInterface(Object object) {
        // No null check: this works only between onFinishInflate and releaseResources.
        webView.addJavascriptInterface(object);
    }

    /** 初始化超时任务 */
    protected void initTimeoutTask() {
        // Marks the load as timed out and failed and shows the error view; the later progress
        // callback sees timedOut and leaves that view in place.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                loadError = true;
                if (pullToRefreshWebView != null) {
                    pullToRefreshWebView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * Called at the first progress of 100 in each load, before the timeout and error checks, so it
     * also fires when the load failed.
     */
    public interface LoadedListener {
        /** 界面加载完成 */
        void onLoaded();
    }

    /**
     * Called by onRefreshComplete after the refresh animation is stopped.
     */
    public interface RefreshCompleteListener {
        /** 下拉刷新完成 */
        void onComplete();
    }

}
