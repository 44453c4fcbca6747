/*
 * A WebView that forwards every scroll change to one optional listener. It also registers a bridge
 * object under a fixed name, so page scripts reach it as the global SceneSdk.
 */
package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.obraren.sceneadsdk.adcore.web.SceneSdkBaseWebInterface;

/**
 * 可监听滚动的 WebView
 */
public class ObservableWebView extends WebView {

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /** JS 接口在网页中的名字 */
    public static final String JS_INTERFACE_NAME = "SceneSdk";

    private ScrollListener scrollListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setJavascriptInterface(SceneSdkBaseWebInterface webInterface) {
        addJavascriptInterface(webInterface, JS_INTERFACE_NAME);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so WebView keeps its own scroll handling; the listener then
        // gets the same new and old offsets, e.g. t=120 and oldt=80 after scrolling down 40
        // pixels.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
