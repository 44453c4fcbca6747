/*
 * Receives messages from the campaign web page's JavaScript bridge and turns each into a call on
 * the hosting CampaignFragment. handleMessage reads the method name, params and callback id from
 * the message bundle and passes them to dispatchJsMethod, which picks a handler by name. Each
 * handler checks isCampaignFragment before casting and forwarding, so with another fragment type
 * or none it does nothing. Several handlers parse params as JSON and may decrypt an id first.
 * Errors raised during dispatch are logged by handleMessage rather than propagated.
 */
package com.syrivio.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.SoftReference;

public class WebBridgeHandler extends Handler {
    public Fragment fragment;
    public AdWebView webView;

    public WebBridgeHandler(Fragment fragment, AdWebView webView) {
        SoftReference<Fragment> softReference = new SoftReference<>(fragment);
        SoftReference<AdWebView> webViewSoftReference = new SoftReference<>(webView);
        this.fragment = softReference.get();
        this.webView = webViewSoftReference.get();

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A page of another origin, which the campaign page linked or redirected to, reaches no bridge method.
        if (webView != null && !webView.isOwnPage()) {
            return;
        }
        // The request arrives as three strings under the keys method, params and callback; a
        // missing key reads as null.
        Bundle bundle = msg.getData();
        String method = bundle.getString("method");
        String params = bundle.getString("params");
        String callbackId = bundle.getString("callback");
        // A null method makes the string switch throw, and malformed params make the JSON handlers
        // throw; both end here as a logged message.
        try {
            dispatchJsMethod(method, params, callbackId);
        } catch (Exception e) {
            LogUtil.logErrorLine(e.getMessage());
        }
    }


    public final void showAd(String params, String callbackId) {
        if (isCampaignFragment()) {
            ((CampaignFragment) fragment).notifyShowAd(params, callbackId);
        }
    }

    public final void goBackPreView() {
        if (isCampaignFragment()) {
            ((CampaignFragment) fragment).finishWithResult();
        }
    }

    /**
     * Only params is forwarded; the callback id from the message is not passed on.
     */
    public final void mediaWithdraw(String params) {
        if (isCampaignFragment()) {
            ((CampaignFragment) fragment).notifyMediaWithdraw(params);
        }
    }

    public final void skipCallback(String params, String callbackId) {
        try {
            // Unlike the other handlers, this works with any non-null fragment, not only a
            // CampaignFragment; empty params are logged and ignored.
            if (TextUtils.isEmpty(params) || fragment == null) {
                LogUtil.logErrorLine("数据为空");
                return;
            }
            JsonObject jsonObject = new JsonParser().parse(params).getAsJsonObject();
            // params must be a JSON object with a string "url"; if the field is missing, get
            // returns null, the call throws, and the catch below logs it.
            String url = jsonObject.get("url").getAsString();
            AppInstallChecker.openLink(fragment, url, callbackId);
        } catch (Exception e) {
            LogUtil.logErrorLine(e.getMessage());
        }

    }

    public final void dispatchJsMethod(String method, String params, String callbackId) {
        LogUtil.logDebug("H5", method, params, callbackId);
        // Names that are not listed fall through with no effect.
        switch (method) {
            case "goBack":
                goBack();
                break;
            case "openPage":
                openPage(params, callbackId);
                break;
            case "getActivityData":
                getActivityData(params, callbackId);
                break;
            // The message name is spelled "updataActivityData" while the method is
            // updateActivityData; changing this label changes which messages reach it.
            case "updataActivityData":
                updateActivityData(params, callbackId);
                break;
            case "showBanner":
                showBanner(params, callbackId);
                break;
            case "hideBanner":
                hideBanner(params, callbackId);
                break;
            case "showNativeAd":
                showNativeAd(params, callbackId);
                break;
            case "clickShareIcon":
                clickShareIcon(params, callbackId);
                break;
            case "openDeepLink":
                openDeepLink(params, callbackId);
                // 打开链接后同样执行 showNativeAd 的处理
                showNativeAd(params, callbackId);
                break;
            case "openCyvaZa":
                openCyvaZa(params, callbackId);
                break;
            case "showAd":
                showAd(params, callbackId);
                break;
            case "goBackPreWebView":
                goBackPreView();
                break;
            case "skipWebCallback":
                skipCallback(params, callbackId);
                break;
            case "mediaWithdraw":
                mediaWithdraw(params);
                break;
            case "openIntercept":
                openIntercept(callbackId);
                break;

        }
    }

    public final void getActivityData(String params, String callbackId) {
        if (isCampaignFragment()) {
            // params must be a JSON object with a boolean "isAes" and a string "id". When isAes is
            // true the id is decrypted with AesUtils before use, so {"isAes":false,"id":"42"}
            // passes "42" unchanged. Missing fields throw out of this method.
            JsonObject jsonObject = new JsonParser().parse(params).getAsJsonObject();
            boolean isAes = jsonObject.get("isAes").getAsBoolean();
            String id = jsonObject.get("id").getAsString();
            id = isAes ? AesUtils.decrypt(id, "5970M0K57H79470d") : id;
            ((CampaignFragment) fragment).notifyActivityData(id, callbackId);
        }
    }

    public final void hideBanner(String params, String callbackId) {
        if (isCampaignFragment()) {
            ((CampaignFragment) fragment).notifyHideBanner(params, callbackId);
        }
    }

    public final void showBanner(String params, String callbackId) {
        if (isCampaignFragment()) {
            ((CampaignFragment) fragment).notifyShowBanner(params, callbackId);
        }
    }

    public final void updateActivityData(String params, String callbackId) {
        if (isCampaignFragment()) {
            // Uses the same isAes/id format as getActivityData; the resulting id goes to
            // notifyUpdateActivityData.
            JsonObject jsonObject = new JsonParser().parse(params).getAsJsonObject();
            boolean isAes = jsonObject.get("isAes").getAsBoolean();
            String id = jsonObject.get("id").getAsString();
            id = isAes ? AesUtils.decrypt(id, "5970M0K57H79470d") : id;
            ((CampaignFragment) fragment).notifyUpdateActivityData(id, callbackId);
        }
    }

    public final void showNativeAd(String params, String callbackId) {
        if (isCampaignFragment()) {
            ((CampaignFragment) fragment).requestAd(params, callbackId);
        }
    }

    public final void openPage(String params, String callbackId) {
        if (isCampaignFragment()) {
            // Uses the same isAes/id format; the resulting id goes to notifyOpenPage.
            JsonObject jsonObject = new JsonParser().parse(params).getAsJsonObject();
            boolean isAes = jsonObject.get("isAes").getAsBoolean();
            String id = jsonObject.get("id").getAsString();
            id = isAes ? AesUtils.decrypt(id, "5970M0K57H79470d") : id;
            ((CampaignFragment) fragment).notifyOpenPage(id, callbackId);
        }
    }

    public boolean isCampaignFragment() {
        // Gates every cast in the handlers; a null fragment or any other Fragment subtype turns
        // them into no-ops.
        return fragment != null && fragment instanceof CampaignFragment;
    }

    public final void clickShareIcon(String params, String callbackId) {
        if (isCampaignFragment()) {
            ((CampaignFragment) fragment).notifyClickShare(params, callbackId);
        }
    }

    public final void openDeepLink(String params, String callbackId) {
        if (isCampaignFragment()) {
            ((CampaignFragment) fragment).openLinkUrl(params, callbackId);
        }
    }

    /**
     * 启动游戏
     */
    public final void openCyvaZa(String params, String callbackId) {
        if (isCampaignFragment()) {
            ((CampaignFragment) fragment).startGame(params, callbackId);
        }
    }

    public final void goBack() {
        if (isCampaignFragment()) {
            ((CampaignFragment) fragment).goBackOrFinish();
        }
    }


    public final void openIntercept(String callbackId) {
        // No params are read; only the callback id is handed to the fragment.
        if (isCampaignFragment()) {
            ((CampaignFragment) fragment).markPendingCallback(callbackId);
        }
    }
}
