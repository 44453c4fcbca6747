/*
 * A WebView calls JavaScript interface methods on a background thread. So each method here hands
 * its work to the UI thread and returns at once, and the page learns the outcome only through the
 * callback name it passed.
 */
package com.cyvaza.sdk;

import android.webkit.JavascriptInterface;

import com.cyvaza.gamesdk.activity.H5GameActivity;

/**
 * The game page's JS interface "gameBridge_core": each call runs the H5GameService handler of the same name on
 * the UI thread; results go back through bmh.dispatchMessageFromNative.
 */
public class GameBridge {
    private final H5GameActivity activity;
    private final H5GameService service;

    public GameBridge(H5GameActivity activity, H5GameService service) {
        this.activity = activity;
        this.service = service;
    }

    /**
     * runOnUiThread runs the action at once when already on the UI thread, and otherwise posts it.
     */
    private void run(Runnable action) {
        activity.runOnUiThread(action);
    }

    @JavascriptInterface
    public void requestGameData(String callback, int id) {
        run(() -> service.requestGameData(callback, id));
    }

    @JavascriptInterface
    public void playGame(String callback, int id) {
        run(() -> service.playGame(callback, id));
    }

    @JavascriptInterface
    public void startRound(String callback) {
        run(() -> service.startRound(callback));
    }

    @JavascriptInterface
    public void submitScore(String callback, long score, boolean hide) {
        run(() -> service.submitScore(callback, score, hide));
    }

    @JavascriptInterface
    public void submitUserData(String userData) {
        run(() -> service.submitUserData(userData));
    }

    @JavascriptInterface
    public void fetchUserData(String callback) {
        run(() -> service.fetchUserData(callback));
    }

    @JavascriptInterface
    public void showBanner(String callback, String position) {
        // The position is parsed on the UI thread, for example {"x":"0.5","y":"1"}. Malformed JSON
        // throws there, not in the page's call.
        run(() -> service.showBanner(callback, JsonUtils.fromJson(position, BannerPosition.class)));
    }

    @JavascriptInterface
    public void hideBanner() {
        run(service::hideBanner);
    }

    @JavascriptInterface
    public void fetchHighScore(String callback) {
        run(() -> service.fetchHighScore(callback));
    }

    @JavascriptInterface
    public void registerExit() {
        run(service::registerExit);
    }

    @JavascriptInterface
    public void showDialog(String message) {
        run(() -> service.showDialog(message, null));
    }
}
