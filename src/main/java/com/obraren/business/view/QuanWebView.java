/*
 * Hosts a WebView inside a pull-to-refresh layout and switches among a loading view, an error view
 * and the page as a load progresses. After inflation, findViews binds the child views and
 * setupWebView installs the chrome, page, download and scroll handlers; initViews then creates the
 * main-thread handler and the timeout task. loadWebUrl or postWebUrl store the url and mode and
 * call loadUrl, which arms a 30-second timeout and issues a GET or a POST. The flags loadFailed,
 * pageLoaded and timedOut are shared by loadUrl, the two clients and the timeout task to decide
 * what is visible when a page finishes. initWebViewInterface has to run before any load, because
 * loadUrl returns early without a web interface.
 */
package com.obraren.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.base.utils.AppUtils;
import com.obraren.business.R;
import com.obraren.business.net.HeadUtils;
import com.obraren.business.utils.NetworkUtils;
import com.obraren.business.web.BaseWebChromeClient;
import com.obraren.business.web.BaseWebInterface;
import com.obraren.business.web.WebUtils;
import com.obraren.business.web.WebViewCallback;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.LogUtils;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

/**
 * 全流程webView封装
 *
 */
public class QuanWebView extends RelativeLayout implements
        WebViewCallback, BaseWebChromeClient.FileChooserCallBack {
    /**
     * Registered on the WebView as its JavaScript interface; loadUrl does nothing while this is
     * null.
     */
    protected BaseWebInterface webInterface;

    protected CommonErrorView errorView;
    protected FeedAdContainerView feedAdContainer;
    protected CommonPullToRefreshWebView pullToRefreshWebView;
    protected BaseWebView webView;

    protected final String tag = getClass().getSimpleName();
    /**
     * Milliseconds before timeoutRunnable marks the load failed: 30 * 1000 = 30000, i.e. 30
     * seconds.
     */
    protected final long timeout = 30 * 1000;
    protected boolean debug = AppUtils.isDebug();

    protected Handler handler;
    protected Runnable timeoutRunnable;
    /**
     * Set by onReceivedError, by progress updates while the network is down, and by the timeout;
     * onPageFinished reads it to pick the error or the page view and then clears it.
     */
    protected boolean loadFailed = false;

    /**
     * Set only by the timeout task; the next progress of 100 clears it and returns early.
     */
    protected boolean timedOut = false;

    /**
     * True after a successful finish; while true, loadUrl keeps the current page visible instead
     * of swapping in the loading view.
     */
    protected boolean pageLoaded = false;

    protected View loadingView;

    /**
     * When true, loadUrl puts phead and adhead into both the POST body and the GET header map.
     */
    protected boolean addHeaders = true;

    /**
     * URL that loadUrl requests; the error view's retry and reload() reuse it.
     */
    protected String firstUrl;

    /**
     * JSON object text whose keys are merged into the post data; loadWebUrl leaves it as is, so a
     * value set by an earlier postWebUrl is still merged on later loads.
     */
    private String extraParams;


    private LoadListener loadListener;
    private WebViewScrollCallBack scrollCallBack;
    private RefreshProxyListener refreshProxyListener;
    private BaseWebChromeClient.FileChooserCallBack fileChooserCallBack;
    private ViewGroup refreshContainer;

    /**
     * Starts true; loadWebUrl switches to GET and postWebUrl back to POST.
     */
    private boolean postMode = true;

    /**
     * 游戏加载loading
     */
    protected View gameLoadingView;

    /**
     * Selects which loading view showLoadingPage shows.
     */
    private boolean gameMode;
    private WhenLoginReloadCallBack whenLoginReloadCallBack;
    private OnResumePauseCallBack onResumePauseCallBack;

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initHandler() {
        // The main looper makes the timeout task run on the UI thread, where it touches views.
        handler = new Handler(Looper.getMainLooper());
    }

    private void initViews() {
        // Runs after findViews, so the handler exists only once the views and clients are set up.
        initHandler();
        createTimeoutRunnable();
    }

    /**
     * 隐藏游戏加载动画
     */
    private void hideGameLoadingView() {
        ViewUtils.hideView(gameLoadingView);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void setActionButtons(String string) {

    }

    /**
     * 获取firstUrl(根据实际使用去判断)
     */
    public String getFirstUrl() {
        return firstUrl;
    }

    /**
     * 获取WebView
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * 刷新当前页面
     */
    public void reLoadUrl() {
        // Reloads whatever page is current, unlike reload(), which goes back through loadUrl with
        // firstUrl.
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * 判断是否可以返回
     */
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * 返回上一个Page
     */
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Each reference is released and nulled, so afterwards every method that checks webView or
        // pullToRefreshWebView for null does nothing.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }

        if (webView != null) {
            WebUtils.destroyWebView(webView);
            webView = null;
        }

        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }

        if (null != loadingView) {
            loadingView.clearAnimation();
            loadingView = null;
        }

        if (null != errorView) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        setLoadListener(null);
        setFileChooserCallBack(null);
        // With these nulled, loadUrl and the progress callback skip all timeout scheduling.
        handler = null;
        timeoutRunnable = null;
    }

    @Override
    protected void onFinishInflate() {
        // Children exist only after super returns, so findViews must come next; initViews follows
        // so the handler is created after the clients.
        super.onFinishInflate();
        findViews();
        initViews();
    }

    /**
     * 需要在对应生命周期调用
     */
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * 需要在对应声明周期调用
     */
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * 初始化WebView的接口
     */
    public void initWebViewInterface() {
        initWebViewInterface(null);
    }

    /**
     * 注册WebView接口
     */
    public void initWebViewInterface(WebViewCallback callBack) {
        if (webView == null) {
            return;
        }
        // Without a callback the view itself receives the interface calls, and many of its
        // WebViewCallback methods are empty.
        if (callBack == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, callBack);
        }
        webView.setJavascriptInterface(webInterface);
    }

    /**
     * 设置是否连接免费wifi的成功或失败
     */
    public void setConnectingFree(boolean isConnectingFreeWiFi) {
        webInterface.isConnectingFreeWiFi = isConnectingFreeWiFi;
    }

    protected void showRefreshView() {
        ViewUtils.showView(pullToRefreshWebView);
    }

    protected void hideRefreshView() {
        ViewUtils.hideView(pullToRefreshWebView);
    }

    protected void showErrorView() {
        ViewUtils.showView(errorView);
    }

    protected void hideErrorView() {
        ViewUtils.hideView(errorView);
    }

    @Override
    public void showLoadingPage() {
        if (gameMode) {
            ViewUtils.showView(gameLoadingView);
        } else {
            ViewUtils.showView(loadingView);
        }
    }

    @Override
    public void hideLoadingPage() {
        // The game loading view is hidden 500 ms later through postDelayed, while the normal
        // loading view is hidden at once.
        postDelayed(this::hideGameLoadingView, 500);
        ViewUtils.hideView(loadingView);
    }

    protected void showWebView() {
        ViewUtils.showView(webView);
    }

    protected void hideWebView() {
        ViewUtils.hideView(webView);
    }

    @Override
    public void reload() {
        // Restarts from firstUrl with the stored mode, headers and extra params, and re-arms the
        // timeout.
        loadUrl();
    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        if (whenLoginReloadCallBack != null) {
            whenLoginReloadCallBack.enable(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if (onResumePauseCallBack != null) {
            onResumePauseCallBack.enable(enable);
        }
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void close() {
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {

    }

    @Override
    public void test03(String value) {

    }

    @Override
    public void updateTipStatus(int tipStatus) {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} when the refresh layout is gone, e.g. after destroy.
        int[] location = new int[]{0, 0};
        if (pullToRefreshWebView == null) {
            return location;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }


    protected void setupWebView() {
        // The WebView is the refreshable child of the pull-to-refresh layout, so this must run
        // after pullToRefreshWebView is found.
        webView = pullToRefreshWebView.getRefreshableView();
        // 关闭越界滚动效果
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        //初始化webview
        WebUtils.setFullFunctionForWebView(getContext().getApplicationContext(), webView, debug);

        webView.setWebChromeClient(new BaseWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                boolean debug = QuanWebView.this.debug;

                // At 100 percent the listener is told first and refresh ends, and only then is the
                // timeout handled.
                if (newProgress >= 100) {
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }

                    onRefreshComplete();

                    // The timeout already ran, so there is nothing to remove; the flag is cleared
                    // for the next load.
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }

                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else if (!NetworkUtils.isNetworkOK(getContext()) && !firstUrl.startsWith("file://")) {
                    loadFailed = true;
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                //正确显示
                if (!loadFailed) {
                    pageLoaded = true;
                    hideLoadingPage();
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    loadFailed = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                if (debug) {
                    LogUtils.t(tag).i("onReceivedError");
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only records the failure; the visible views change in onPageFinished.
                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时中止加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // URLs that WebUtils handles are consumed and never load in this WebView.
                if (WebUtils.handleUrlIntent(getContext(), url)) {
                    return true;
                }

                // Other URLs load directly, not through loadUrl, so no timeout is armed and no
                // headers are added; both flags are reset so onPageFinished judges the new page
                // alone.
                pageLoaded = false;
                loadFailed = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);

                return true;
            }
        });

        pullToRefreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the current page and then notifies the proxy listener;
                // if webView is already null neither happens.
                if (webView != null) {
                    webView.reload();
                    if (refreshProxyListener != null) {
                        refreshProxyListener.onRefresh();
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url,
                                        String userAgent,
                                        String contentDisposition,
                                        String mimetype,
                                        long contentLength) {

                // The filename is everything after the first "filename=" in Content-Disposition,
                // e.g. "attachment; filename=a.apk" gives "a.apk"; it stays null when the header
                // is empty or lacks the marker.
                String marker = "filename=";
                int length = marker.length();
                int index = -1;
                String filename = null;
                if (!TextUtils.isEmpty(contentDisposition) && (index = contentDisposition.indexOf(marker)) >= 0) {
                    filename = contentDisposition.substring(index + length);
                }
                // Any exception from the download is caught and dropped, so the callback always
                // returns normally.
                try {
                    webInterface.downloadFile(filename, url);
                } catch (Exception e) {
                }
            }
        });

        // Only the vertical offset y is passed on.
        webView.setOnScrollChangedCallback((x, y, oldX, oldY) -> {
            if (scrollCallBack != null) {
                scrollCallBack.changeAlpha(y);
            }
        });

    }

    /**
     * 加载webview
     */
    public void loadWebUrl(String url, boolean addHead) {
        // Switches to GET; extraParams is deliberately left untouched here.
        this.postMode = false;
        this.firstUrl = url;
        this.addHeaders = addHead;
        loadUrl();
    }

    /**
     * 跳转webview，使用POST方式传递参数
     *
     * @param extraParams post方式传递的参数
     */
    public void postWebUrl(String url, String extraParams, boolean addHeaders) {
        this.firstUrl = url;
        this.postMode = true;
        this.addHeaders = addHeaders;
        this.extraParams = extraParams;
        loadUrl();
    }

    protected void loadUrl() {

        if (webView == null || webInterface == null) {
            return;
        }

        loadFailed = false;
        // Only before the first successful page; a reload over a shown page keeps it visible.
        if (!pageLoaded) {
            //正在加载
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }

        onRefreshComplete();

        // The pending timeout is removed before posting again, so each call gets a full 30 seconds
        // and only one timeout is pending.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            timedOut = false;
            handler.postDelayed(timeoutRunnable, timeout);
        }

        try {
            JSONObject postData = new JSONObject();
            HashMap<String, String> additionalHttpHeaders = new HashMap<>();

            if (addHeaders) {
                // The body holds the JSON objects themselves, while the header map below holds
                // their string forms.
                postData.put("phead", HeadUtils.getPheadJson(getContext().getApplicationContext()));
                postData.put("adhead", HeadUtils.getH5AdPheadJson(getContext().getApplicationContext()));

                additionalHttpHeaders.put("phead", HeadUtils.getPheadJson(getContext()).toString());
                additionalHttpHeaders.put("adhead", HeadUtils.getH5AdPheadJson(getContext()).toString());
            }

            // Extra keys are copied after phead and adhead, so a key of the same name overwrites
            // them. If extraParams is not valid JSON the constructor throws, the catch below
            // swallows it and no request is made, so the armed timeout later shows the error view.
            if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                JSONObject extraData = new JSONObject(extraParams);
                Iterator<String> iterator = extraData.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    postData.put(key, extraData.get(key));
                }
            }

            if (postMode) {
                // POST sends the assembled postData through WebUtils; the header map is not used
                // in this mode.
                WebUtils.postUrlData(webView, firstUrl, postData);
            } else {
                String finalPostRequest = postData.toString();
                // The header overload is used whenever postData is not "{}". With addHeaders false
                // and no extra params the body is "{}", giving a plain loadUrl; with addHeaders
                // false but extra params, the header map is empty yet the header overload is still
                // used.
                if (!TextUtils.isEmpty(finalPostRequest) && !finalPostRequest.equals("{}")) {

                    webView.loadUrl(firstUrl, additionalHttpHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl, additionalHttpHeaders);

                } else {
                    webView.loadUrl(firstUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl);
                }
            }
        } catch (Exception e) {
        }
    }

    protected JSONObject getPostData() {
        return null;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Forwarded to the external callback; the request is ignored when none is set.
        if (fileChooserCallBack != null) {
            fileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.showFileChooserCallBack(filePathCallback);
        }
    }

    protected void findViews() {
        errorView = findViewById(R.id.no_data_view);
        feedAdContainer = findViewById(R.id.ad_container_view);
        // The retry button reruns loadUrl with the stored url, mode and headers.
        errorView.setRefrshBtClickListner(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadUrl();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingView = findViewById(R.id.page_loading);
        gameLoadingView = findViewById(R.id.page_loading_game);
        pullToRefreshWebView = findViewById(R.id.share_order_webView);
        // Pull-to-refresh starts disabled and is turned on only through enablePullToRefresh.
        enablePullToRefresh(false);
        // Runs last because it needs pullToRefreshWebView.
        setupWebView();
    }

    protected void createTimeoutRunnable() {
        // Sets both flags: loadFailed makes a later onPageFinished show the error view, and
        // timedOut makes the next progress of 100 skip the callback removal.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                loadFailed = true;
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
     * 页面加载完成回调
     */
    public interface LoadListener {
        /**
         * Called from onProgressChanged at 100 percent, before the timeout check, so it fires even
         * for loads that failed or timed out.
         */
        void onLoaded();
    }

    /**
     * 添加刷新代理事件
     */
    public interface RefreshProxyListener {
        /**
         * Called after webView.reload when the user pulls to refresh.
         */
        void onRefresh();
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 设置WebView上下滚动
     */
    public void setOnWebViewScrollCallBack(WebViewScrollCallBack scrollCallBack) {
        this.scrollCallBack = scrollCallBack;
    }

    /**
     * 设置下拉刷新代理回调
     */
    public void setOnRefreshProxyListener(RefreshProxyListener refreshProxyListener) {
        this.refreshProxyListener = refreshProxyListener;
    }

    public void setFileChooserCallBack(BaseWebChromeClient.FileChooserCallBack fileChooserCallBack) {
        this.fileChooserCallBack = fileChooserCallBack;
    }

    /**
     * WebView游戏模式
     */
    public void setGameMode(boolean gameMode) {
        this.gameMode = gameMode;
    }

    /**
     * 设置登陆后重新加载回调
     */
    public void setOnWhenLoginReloadPageCallBack(WhenLoginReloadCallBack callBack) {
        this.whenLoginReloadCallBack = callBack;
    }

    /**
     * 设置onResume/onPause开关回调
     */
    public void setOnEnableOnResumeOnPauseCallBack(OnResumePauseCallBack callBack) {
        this.onResumePauseCallBack = callBack;
    }

    public interface WebViewScrollCallBack {
        /**
         * 上下滚动监听
         */
        void changeAlpha(int height);
    }

    public interface WhenLoginReloadCallBack {
        /**
         * 开启登录之后刷新页面
         */
        void enable(boolean enable);
    }

    public interface OnResumePauseCallBack {
        /**
         * 开启onResume/onPause回调
         */
        void enable(boolean enable);
    }
}
