/*
 * Static helpers around a WebView: settings, building and running JavaScript calls, posting notify
 * events on EventBus, handing non-web links to the system, POSTing JSON, and teardown. buildJsCall
 * produces a javascript: string that callJsMethod accepts. callJsMethod strips that prefix again
 * before calling evaluateJavascript. Every method that takes a WebView ignores a null one.
 */
package com.obraren.sceneadsdk.adcore.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.SceneAdError;

/**
 * WebView 设置与 JS 调用
 */
public class WebViewUtils {

    @SuppressLint("SetJavaScriptEnabled")
    public static void initSettings(Context context, WebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A static setting, so it applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /**
     * 生成 JS 调用：method('arg1','arg2')
     */
    public static String buildJsCall(String method, Object... args) {
        StringBuilder sb = new StringBuilder("javascript:").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            // JSONObject.quote escapes each argument and wraps it in double quotes. For example,
            // buildJsCall("f", 1, "a'b") gives javascript:f("1","a'b"). A null argument becomes
            // "null" through String.valueOf.
            sb.append(JSONObject.quote(String.valueOf(args[i])));
        }
        return sb.append(')').toString();
    }

    public static void callJsMethod(WebView webView, String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }
        // Accepts scripts with or without the javascript: prefix; evaluateJavascript always
        // receives the script without it, and its result is discarded.
        String script = js.startsWith("javascript:") ? js : "javascript:" + js;
        webView.evaluateJavascript(script.substring("javascript:".length()), null);
    }

    /**
     * 通知打开的网页（what 0：只通知接口标识为 flag 的网页）
     */
    public static void postNotifyEvent(int what, String flag) {
        EventBus.getDefault().post(new SceneAdError(what, flag));
    }

    /**
     * 非 http(s) 链接交给系统打开
     */
    public static boolean handleSpecialUrl(Context context, String url) {
        // Empty, http and https urls return false, so the WebView loads them itself. Any other
        // scheme returns true even when no activity can open it, because the exception is
        // swallowed.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * 以 POST 方式加载，请求体为 JSON
     */
    public static void loadUrlWithJson(WebView webView, String url, JSONObject json) {
        if (webView == null) {
            return;
        }
        // A null json sends the literal body {} as UTF-8.
        webView.postUrl(url, (json != null ? json.toString() : "{}").getBytes(StandardCharsets.UTF_8));
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Stops loading and detaches child views before destroy; the WebView cannot be used
        // afterwards.
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
