/*
 * Hosts the campaign web page and turns its bridge calls into host callbacks, server requests,
 * link opens, ads and mini-games. The user id arrives in the arguments and is stored during
 * onAttach. The place id, ad sources and host callback come through setters and must be set before
 * onCreateView, which builds the URL. Some calls publish this fragment through static fields on
 * AdEventReporter and H5GameListener so that later SDK events can reach the page. A callback id
 * saved by markPendingCallback changes how back presses behave.
 */
package com.syrivio.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bx.syrivio.bean.CyvaZaBean;
import com.bx.syrivio.bean.NFAdBean;
import com.cyvaza.opensdk.H5GameConfig;
import com.cyvaza.sdk.H5GameService;
import com.google.gson.JsonParser;

/**
 * The campaign page: loads ApiUrls.baseUrl + activityIndexPath + the signed query in an AdWebView whose JS calls
 * reach a WebBridgeHandler, which calls the members below; most of them hand on to the host's CampaignCallback.
 */
public class CampaignFragment extends Fragment {

    /**
     * Public so that AppInstallChecker and the static reporters can answer the page through
     * callJs; it is null until onCreateView runs.
     */
    public AdWebView webView;
    /**
     * The last ad the page asked for, as parsed in notifyShowAd.
     */
    public NFAdBean adBean;
    private CampaignCallback callback;
    /**
     * Both start as empty strings, so the query can be built even if the setters were never
     * called.
     */
    private String placeId = "";
    private String adSources = "";
    /**
     * Set by the page to take over the back key; while it is non-empty, backButtonClick only calls
     * it.
     */
    private String interceptCallbackId;

    /**
     * The user id travels in the arguments so it survives the fragment being recreated.
     */
    public static CampaignFragment newInstance(String userId) {
        CampaignFragment fragment = new CampaignFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setAdSources(String adSources) {
        this.adSources = adSources;
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The SDK init and the resource update run on every attach, before the view and its URL
        // are made.
        SyriVio.init(context);
        ResourceLoader.updateSourceFiles();
        String userId = getArguments() == null ? null : getArguments().getString("userId");
        // An empty or missing id leaves in place whatever id CampaignStore already holds.
        if (!TextUtils.isEmpty(userId)) {
            CampaignStore.setUserId(userId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new AdWebView(inflater.getContext());
        // The bridge handler gets both the fragment and the view, so its replies can go straight
        // to the page.
        webView.setBridge(new WebBridgeHandler(this, webView));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (callback != null) {
                    callback.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (callback != null) {
                    callback.onReceivedTitle(title);
                }
            }
        });
        // The query uses placeId and adSources as they are at this moment, so changing them later
        // does not reload the page.
        webView.loadUrl(HttpClient.join(ApiUrls.baseUrl, ApiUrls.activityIndexPath)
                + RequestParamBuilder.buildUrlQuery(inflater.getContext(), placeId, "", adSources));
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // The WebView is destroyed together with the view, and a new one is made if the view
            // is created again.
            webView.destroy();
        }
    }

    /** The host's back key: the page's back interception first, then the page's own history, then finish. */
    public void backButtonClick(CampaignCallback campaignCallback) {
        // A page interception takes priority over history: the page receives {} and decides what
        // back means.
        if (!TextUtils.isEmpty(interceptCallbackId) && webView != null) {
            webView.callJs(interceptCallbackId, "{}");
            return;
        }
        goBackOrFinish();
    }

    public void goBackOrFinish() {
        // When no history is left, the page is finished rather than left blank.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finishWithResult();
        }
    }

    /** The page is done: the host callback hears campaignFinish, and as a CallBack onSuccess with the place id. */
    public void finishWithResult() {
        if (callback != null) {
            callback.campaignFinish();
            // The CallBack interface is optional, and a host callback that also implements it
            // receives the place id as well.
            if (callback instanceof CallBack) {
                ((CallBack) callback).onSuccess(placeId);
            }
        }
    }

    public void markPendingCallback(String callbackId) {
        // Passing an empty or null id turns back interception off again.
        interceptCallbackId = callbackId;
    }

    /** The ad the page asks for is kept (its callBack the page's callback) for AdEventReporter's answers. */
    public void notifyShowAd(String params, String callbackId) {
        adBean = JsonUtil.getInstance().fromJson(params, NFAdBean.class);
        // A callBack already sent in the params takes precedence, and the bridge's callback id
        // only fills a blank one; a null parse leaves adBean null, but the host still gets showAd.
        if (adBean != null && TextUtils.isEmpty(adBean.callBack)) {
            adBean.callBack = callbackId;
        }
        // These statics point AdEventReporter at this fragment, and a later call from another
        // fragment replaces them.
        AdEventReporter.campaignFragment = this;
        AdEventReporter.adPlatform = AdPlatform.SONGJIA;
        if (callback != null) {
            callback.showAd(params);
        }
    }

    /**
     * Takes the same path as notifyShowAd.
     */
    public void requestAd(String params, String callbackId) {
        notifyShowAd(params, callbackId);
    }

    /**
     * The callbackId is not passed on, so the banner and share hooks receive only the params.
     */
    public void notifyShowBanner(String params, String callbackId) {
        if (callback != null) {
            callback.showBanner(params);
        }
    }

    public void notifyHideBanner(String params, String callbackId) {
        if (callback != null) {
            callback.hideBanner(params);
        }
    }

    public void notifyClickShare(String params, String callbackId) {
        if (callback != null) {
            callback.clickShare(params);
        }
    }

    public void notifyMediaWithdraw(String params) {
        if (callback != null) {
            callback.mediaWithdraw(params);
        }
    }

    public void notifyOpenPage(String id, String callbackId) {
        if (callback != null) {
            callback.openPage(id, callbackId);
        }
    }

    public void notifyActivityData(String id, String callbackId) {
        if (callback != null) {
            callback.getActivityData(id, callbackId);
        }
    }

    /** Pushes the page's activity data to the server; the reply's data goes back to the page's callback. */
    public void notifyUpdateActivityData(String id, final String callbackId) {
        // The body carries the base URL, the place id, the stored user id and the page's id; only
        // onSuccess is handled here, so the page hears nothing from this method when the request
        // fails.
        HttpClient.post(ApiUrls.pushActivityDataPath, RequestParamBuilder.buildActivityParams(ApiUrls.baseUrl, placeId,
                CampaignStore.getUserId(), id, ""), new ResponseCallback() {
            @Override
            public void onSuccess(String resultData) {
                // The view may be gone by the time the reply arrives, so it is checked first.
                if (webView != null) {
                    webView.callJs(callbackId, resultData);
                }
            }
        });
    }

    public void openLinkUrl(String params, String callbackId) {
        // params must be a JSON object with a string url, as in {"url":"..."}; anything else makes
        // Gson throw here.
        String url = new JsonParser().parse(params).getAsJsonObject().get("url").getAsString();
        AppInstallChecker.openLink(this, url, callbackId);
    }

    /** The page opens a mini-game: H5GameListener serves it for this page, H5GameService launches it. */
    public void startGame(String params, String callbackId) {
        // params must parse to a game bean, because a null result fails on the next line.
        CyvaZaBean game = JsonUtil.getInstance().fromJson(params, CyvaZaBean.class);
        if (TextUtils.isEmpty(game.callBack)) {
            game.callBack = callbackId;
        }
        // These statics let H5GameListener find both the game and this page when the game SDK
        // calls it.
        H5GameListener.currentGame = game;
        H5GameListener.campaignFragment = this;
        // The config is saved first, so the listener is in place before the game starts.
        H5GameService.saveGameConfig(requireContext(), new H5GameConfig(new H5GameListener(), false));
        H5GameService.startGame(requireActivity(), game.gameMode, game.gameId, game.gameUrl);
    }

    /**
     * An optional second interface for host callbacks, used by finishWithResult.
     */
    public interface CallBack {
        void onSuccess(String data);

        void onFailure(String code, String message);
    }
}
