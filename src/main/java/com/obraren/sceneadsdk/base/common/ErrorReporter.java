/*
 * Adds to the JS interface base a weak reference to the same WebView. Even after destroy clears
 * the strong field, the WebView stays reachable through this reference until it is garbage
 * collected.
 */
package com.obraren.sceneadsdk.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import com.obraren.sceneadsdk.adcore.web.SceneSdkBaseWebInterface;

/**
 * 网页 JS 接口基类的另一个名字（见 {@link SceneSdkBaseWebInterface}）
 */
public class ErrorReporter extends SceneSdkBaseWebInterface {

    protected final WeakReference<WebView> webViewReference;

    public ErrorReporter(Context context, WebView webView, WebContainer webContainer) {
        super(context, webView, webContainer);
        webViewReference = new WeakReference<>(webView);
    }
}
