/*
 * A FrameLayout that creates one ObservableWebView and fills itself with it, treating a refresh as
 * a page reload. The enable flags and the refreshing flag only gate or record state; this class
 * has no gesture handling.
 */
package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 下拉刷新的 WebView 容器
 */
public class CommonPullToRefreshWebView extends FrameLayout {

    private final ObservableWebView webView;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ObservableWebView(context);
        // The web view is created in the constructor, so getRefreshableView never returns null.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ObservableWebView getRefreshableView() {
        return webView;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /**
     * 开始刷新：重新加载网页
     */
    public void autoRefresh() {
        // When refresh is disabled the call does nothing: neither the refreshing flag nor the page
        // changes.
        if (!enableRefresh) {
            return;
        }
        // Set before the reload starts and cleared only by onRefreshComplete, which the caller
        // must invoke.
        refreshing = true;
        webView.reload();
    }

    public void onRefreshComplete() {
        refreshing = false;
    }
}
