package com.syrivio.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * The campaign page's web view. The page calls window.syrivio.postMessage(method, params, callback); each call
 * goes as a Message {method, params, callback} to the bridge handler, which serves only pages of ApiUrls.baseUrl's
 * origin (see isOwnPage). callJs answers the page's callback.
 */
public class AdWebView extends WebView {
    private Handler bridge;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(this, "syrivio");
    }

    public void setBridge(Handler bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    public void postMessage(String method, String params, String callback) {
        if (bridge == null) {
            return;
        }
        Message message = bridge.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putString("params", params);
        bundle.putString("callback", callback);
        message.setData(bundle);
        bridge.sendMessage(message);
    }

    /** Whether the page shown now has ApiUrls.baseUrl's scheme and host; a page it links or redirects to may not. */
    public boolean isOwnPage() {
        Uri page = Uri.parse(String.valueOf(getUrl()));
        Uri own = Uri.parse(ApiUrls.baseUrl);
        return TextUtils.equals(page.getScheme(), own.getScheme()) && TextUtils.equals(page.getAuthority(), own.getAuthority());
    }

    public void callJs(String callback, String json) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        final String script = callback + "(" + JSONObject.quote(json) + ")";
        post(() -> evaluateJavascript(script, null));
    }
}
