/*
 * Runs an HTML5 game inside H5GameActivity and connects it to the host app's GameApi. The static
 * half launches a game. startGame blocks double launches, and requestLogin posts device details on
 * a background thread. On success the config is checked, the player's data and open game id are
 * fetched through GameApi, the data is stored, and the activity is started with the launch values
 * as extras. The instance half serves one activity: start2 restores those extras, resolves the
 * logged-in user and builds the WebView, whose client prepends a bridge script to the first
 * JavaScript file served. Page requests for rounds, scores, ads, banners and data go to GameApi,
 * and answers return through dispatchToWeb; gameConfig, configReady, userGameData and userInfo are
 * static and shared across launches.
 */
package com.cyvaza.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import com.cyvaza.gamesdk.R;
import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.cyvaza.opensdk.AdResult;
import com.cyvaza.opensdk.AppUserInfo;
import com.cyvaza.opensdk.GameApi;
import com.cyvaza.opensdk.GameHighScoreBean;
import com.cyvaza.opensdk.H5GameConfig;
import com.cyvaza.opensdk.TouchGameApi;
import com.cyvaza.opensdk.ViewGameApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.SequenceInputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * One instance serves one H5GameActivity, while the static members are process-wide and outlive
 * it. A relaunch therefore sees whatever the previous game left in them unless destroy or
 * removeUserGameData cleared it.
 */
public class H5GameService {

    /**
     * Process-wide launch latch. startGame sets it and refuses to start while it is true; the
     * failure paths of the launch chain clear it, and so does destroy.
     */
    public static volatile boolean gameLaunching;
    public final H5GameActivity activity;
    /**
     * Set to true by interceptScript once the bridge script has been prepended to a script
     * response. While it is true no further injection happens and load errors no longer raise the
     * retry dialog; setLoading(false) in reloadPage rearms it.
     */
    public volatile boolean gameLoading = false;
    public String gameId;
    public int gameMode;
    /**
     * Set only by destroy. shouldInterceptRequest reads it from the WebView's request thread,
     * hence volatile.
     */
    public volatile boolean destroyed = false;
    public String gameUrl;
    public String openGameId;
    /**
     * Round marker. startRound stores the current time in milliseconds as text, and non-null means
     * a round was started and its score not yet confirmed, which makes exit and refresh ask first.
     */
    public String pendingScoreId;
    /**
     * Filled lazily by getGameConfig from the stored encoded copy, or set directly by
     * saveGameConfig; clearConfig drops it.
     */
    public static H5GameConfig gameConfig;
    /**
     * When false, getGameConfig returns null with a toast, which stops every withGameConfig
     * caller. requestLogin sets it false on failure and true on success.
     */
    public static boolean configReady = true;
    /**
     * Time in milliseconds of the last press that showed the exit toast; showExitToast measures
     * the two-second window from it.
     */
    public long lastBackPressTime;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * service. destroy removes everything posted to it.
     */
    public Handler handler = new Handler();
    public GameBridge bridge;
    /**
     * True only while a ViewGameApi builds its view in setupView; filterWindow returns null during
     * that window.
     */
    public boolean bannerRendering = false;
    /**
     * Looked up in setupView. showBanner, applyBannerLayout and hideBanner use it without a null
     * check, so they need setupView to have run.
     */
    public ViewGroup bannerContainer;
    public WebView webView;

    public H5GameService(@NonNull H5GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts the device id, brand, model and package name on a new thread and handles the outcome
     * on the UI thread. onLogin runs only when the result reports success, and nothing runs at all
     * if the activity is already finishing by then.
     */
    public static void requestLogin(Activity activity, Runnable onLogin) {
        new Thread() {
            @Override
            public void run() {

                // The endpoint is the concatenation of three byte-array literals parsed by
                // JsonUtils and turned into strings with the platform default charset.
                String url = new String(JsonUtils.fromJson("[104,116,116,112,115,58,47,47,109,111,98,105,108,101,46,51,51,49,54,103,97,109,101,46,99,111,109]", byte[].class)) + new String(JsonUtils.fromJson("[47,51,50,49,103,97,109,101,45,115,100,107]", byte[].class)) + new String(JsonUtils.fromJson("[47,110,102,103,97,109,101,45,97,110,100,114,111,105,100,45,115,100,107,47,97,112,107,76,111,103,105,110]", byte[].class));
                HttpUtils.post(url, ParamMap.of("deviceId", AppUtils.getDeviceId(activity), "brand", Build.BRAND, "model", Build.MODEL, "appPkg", activity.getPackageName()), new ResponseConverter<Result<Void>, Void>() {

                    @Override
                    public Result<Void> convert(@NonNull HttpResult response, Result<Void> result) {
                        // Toasts and the onLogin continuation touch views and start activities, so
                        // the whole outcome is handled on the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (AppUtils.isFinishing(activity)) return;
                                // With a null result the raw response text is logged, or the HTTP
                                // status when that text is empty, and a fixed toast follows.
                                if (result == null) {
                                    String text = response.getText();
                                    Log.e("cyvaZaService", StringUtils.isEmpty(text) ? "请求失败：" + response.getHttpStatus() : text);
                                    Toast.makeText(activity, new String(JsonUtils.fromJson("[-25,-114,-81,-27,-94,-125,-27,-120,-99,-27,-89,-117,-27,-116,-106,-23,-108,-103,-24,-81,-81]", byte[].class)), Toast.LENGTH_SHORT).show();
                                    resetLaunchState();
                                } else if (!result.isSuccess()) {
                                    Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
                                    resetLaunchState();
                                } else {
                                    markConfigReady();
                                    onLogin.run();
                                }
                            }

                            // Failure clears the launch latch so startGame can be tried again. It
                            // also marks the config not ready, so every getGameConfig call refuses
                            // until a later login succeeds.
                            void resetLaunchState() {
                                gameLaunching = false;
                                setConfigReady(false);
                            }

                            void markConfigReady() {
                                setConfigReady(true);
                            }
                        });
                        return null;
                    }
                });
            }
        }.start();
    }

    /**
     * Runs consumer only when getGameConfig yields a config. On null the consumer is silently
     * skipped, because getGameConfig has already shown its toast or error dialog, and every game
     * operation below goes through this gate.
     */
    public static void withGameConfig(Activity activity, @NonNull Consumer<H5GameConfig> consumer) {
        H5GameConfig gameConfig = getGameConfig(activity);
        if (gameConfig != null) {
            consumer.accept(gameConfig);
        }
    }

    /**
     * Stores the player's data either in the static userGameData or persisted under
     * savedUserGameData, depending on isUseMemoryGameData. getUserGameDataOrThrow uses the same
     * switch to read it back.
     */
    public static void saveUserGameData(Activity activity, String data) {
        // Null becomes an empty JSON object, so only a string that StringUtils.isEmpty already
        // rejects reaches the error dialog below.
        if (data == null) data = "{}";
        if (StringUtils.isEmpty(data)) {
            Exception e = new Exception("saveSPUserGameData empty " + Thread.currentThread().getName());
            Log.i("cyvaZaService", e.getMessage(), e);
            // The dialog cannot be cancelled. Its button closes the activity only when that
            // activity is the game activity, so a host screen stays open.
            new AlertDialog.Builder(activity)
                    .setTitle("错误")
                    .setMessage("无效的游戏数据")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            if (activity instanceof H5GameActivity) {
                                activity.finish();
                            }

                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .setCancelable(false)
                    .show();
            return;
        }
        // Copied into a new local because data was reassigned above, and the anonymous Consumer
        // can only capture an effectively final variable.
        String savedData = data;
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig config) {
                if (config.isUseMemoryGameData()) {
                    setUserGameData(savedData);
                } else {
                    SpUtils.put(activity, "savedUserGameData", savedData, true);
                }
            }
        });
    }

    /**
     * Returns only the in-memory copy, never the persisted one. restoreState relies on this to
     * notice that the process was restarted after the launch.
     */
    public static String getUserGameData() {
        return userGameData;
    }

    /**
     * The logged-in player, set by saveUserInfo or read back lazily from appUserInfo by
     * withUserInfo.
     */
    public static GameUserInfo userInfo;

    /**
     * Clears both the persisted and the memory copy of the game data. destroy calls it, so each
     * launch works with freshly fetched data.
     */
    public static void removeUserGameData(Context context) {
        SpUtils.remove(context, "savedUserGameData");
        userGameData = null;
        Log.i("cyvaZaService", "removeSPUserGameData");
    }

    /**
     * Memory copy of the player's game data, used instead of storage when isUseMemoryGameData is
     * true. Being static, it is lost when the process dies.
     */
    public static volatile String userGameData;

    /**
     * Each Checks call carries the message for its failure case: a null user, or an empty id,
     * nickname or avatar URL. After all pass, the values are copied into a GameUserInfo, cached
     * statically and saved as JSON under appUserInfo for withUserInfo to restore.
     */
    public static void saveUserInfo(Context context, AppUserInfo userInfo1) {
        Checks.checkNotNull(userInfo1, "登录游戏平台的用户不能为null");
        Checks.checkNotEmpty(userInfo1.getUserId(), "登录游戏平台的用户ID不能为空");

        Checks.checkNotEmpty(userInfo1.getNickName(), "登录游戏平台的用户昵称不能为空");
        Checks.checkNotEmpty(userInfo1.getHeadImgUrl(), "登录游戏平台的用户头像不能为空");
        userInfo =
                new GameUserInfo()
                        .setUserId(userInfo1.getUserId())
                        .setNickName(userInfo1.getNickName())
                        .setHeadImgUrl(userInfo1.getHeadImgUrl());
        SpUtils.put(context, "appUserInfo", JsonUtils.toJson(userInfo));
    }

    /**
     * Assigns configReady and returns the new value in a single expression.
     */
    public static boolean setConfigReady(boolean b) {
        return configReady = b;
    }

    /**
     * Entry point for launching a game. The latch is set before the URL check so two quick calls
     * cannot both pass, and the empty-URL case undoes it straight away.
     */
    public static void startGame(Activity context, int gameMode, String gameId, String gameUrl) {
        if (gameLaunching) {
            Toast.makeText(context, "游戏启动中，请稍候...", Toast.LENGTH_SHORT).show();
            return;
        }
        gameLaunching = true;
        if (StringUtils.isEmpty(gameUrl)) {
            gameLaunching = false;
            Toast.makeText(context, "游戏参数缺失(1)", Toast.LENGTH_SHORT).show();
            return;
        }
        // openGame is reached only after a successful login and only if the config is available;
        // each failure on the way shows its own message.
        requestLogin(context, new Runnable() {
            @Override
            public void run() {
                withGameConfig(context, new Consumer<H5GameConfig>() {
                    @Override
                    public void accept(H5GameConfig c) {
                        openGame(context, gameMode, gameId, gameUrl);
                    }
                });
            }
        });
    }



    /**
     * Caches the config and persists its encoded form under h5GameConfig, which getGameConfig
     * decodes whenever the static cache is empty, such as after a process restart. configReady is
     * left unchanged.
     */
    public static void saveGameConfig(Context context, H5GameConfig config) {
        Checks.checkNotNull(config, "H5GameConfig不能为null");
        gameConfig = config;
        SpUtils.put(context, "h5GameConfig", H5GameConfigCodec.encode(config));
    }

    @Nullable
    public static H5GameConfig getGameConfig(Activity activity) {
        synchronized (H5GameConfig.class) {
            // Checked first, so after a failed login no config is handed out even if one is
            // cached.
            if (!configReady) {
                Toast.makeText(activity, new String(JsonUtils.fromJson("[-25,-114,-81,-27,-94,-125,-27,-120,-99,-27,-89,-117,-27,-116,-106,-23,-108,-103,-24,-81,-81,49]", byte[].class)), Toast.LENGTH_SHORT).show();
                return null;
            }
            if (gameConfig == null) {
                String s = SpUtils.getString(activity, "h5GameConfig");
                // Nothing stored means init never ran. Inside the game activity this ends the
                // activity through finishWithError with code 1; elsewhere only a long toast
                // appears.
                if (s == null) {
                    if (activity instanceof H5GameActivity) {
                        finishWithError(activity, 1, "请使用H5GameSdk.init方法初始化！");
                    } else {
                        Toast.makeText(activity, "请使用H5GameSdk.init方法初始化！", Toast.LENGTH_LONG).show();
                    }
                    return null;
                }
                gameConfig = H5GameConfigCodec.decode(s);
                Log.i("cyvaZaService", "UseMemoryGameData： " + gameConfig.isUseMemoryGameData());
            }
            return gameConfig;
        }
    }

    /**
     * Delegates unchanged to openGameWithCallbacks.
     */
    public static void openGame(final Activity activity, final int gameMode, final String gameId, final String gameUrl) {
        openGameWithCallbacks(activity, gameMode, gameId, gameUrl);
    }

    /**
     * Chains two asynchronous GameApi calls: first the player's stored data, then the open game
     * id, and only with both does it start the activity. It reads the static gameConfig directly,
     * so it needs an earlier getGameConfig call, as startGame makes through withGameConfig. Either
     * failure clears the launch latch and toasts the message.
     */
    public static void openGameWithCallbacks(Activity activity, final int gameMode, final String gameId, final String gameUrl) {
        final GameApi gameApi;
        (gameApi = gameConfig.getGameApi())
                .getUserGameData(gameId, new GameApi.DataCallback() {
                    @Override
                    public void onFail(String msg) {
                        gameLaunching = false;
                        Toast.makeText(activity, "获取玩家游戏数据失败：" + msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String userData) {
                        gameApi.getOpenGameId(gameId, new GameApi.OpenGameCallback() {
                            @Override
                            public void onFail(String msg) {
                                gameLaunching = false;
                                Toast.makeText(activity, "打开游戏失败：" + msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String openGameId) {
                                startH5Game(activity, gameMode, gameId, openGameId, userData, gameUrl);
                            }
                        });
                    }
                });
    }


    /**
     * Delegates unchanged to startH5Activity.
     */
    public static void startH5Game(Activity activity, final int gameMode, final String gameId, final String openGameId, String userGameData, String gameUrl) {
        startH5Activity(activity, gameMode, gameId, openGameId, userGameData, gameUrl);
    }

    /**
     * Assembles the text prepended to the first script the page loads. In order it holds the asset
     * bridge script, the call that seeds the page's stored data, then the device id and the game
     * user id as window globals, each ended by a semicolon and newline. Any exception, including a
     * missing config or empty data, shows a blocking dialog that closes the activity, and an empty
     * string is returned.
     */
    @NonNull
    public final String buildScript(String gameUserId) {
        try {
            String script = readBridgeScript(activity);
            String scriptSavedUserData = buildUserDataScript();
            String scriptUserId = "window.cyvazaAndroidUserId='" + AppUtils.getDeviceId(activity) + "'";
            String scriptH5UserId = "window.cyvazaAndroidAppGameUserId='" + gameUserId + "'";
            return script + ";\n"
                    + scriptSavedUserData + ";\n"
                    + scriptUserId + ";\n"
                    + scriptH5UserId + ";\n";
        } catch (Exception e) {
            Log.e("cyvaZaService", e.getMessage(), e);
            // This runs on the WebView's request thread, so the dialog is posted to the UI thread
            // and skipped if the activity is already finishing.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppUtils.isFinishing(activity)) return;
                    new AlertDialog
                            .Builder(activity)
                            .setTitle("警告")
                            .setMessage("获取游戏数据错误，请重新打开!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            });
        }

        return "";
    }

    /**
     * Reads the bridge script from assets, trying webView_Bridge.js first and falling back to
     * webView_Bridge-mix.js when that asset is missing. Lines are rejoined with newlines; on any
     * failure the stack trace is printed and null is returned, and the stream is closed in finally
     * either way.
     */
    public final String readBridgeScript(Context context) {
        InputStream inputStream = null;
        try {
            String filename = "webView_Bridge" + ".js";

            try {
                inputStream = context.getAssets().open(filename);
            } catch (FileNotFoundException fileNotFoundException) {
                filename = "webView_Bridge" + "-mix.js";
                inputStream = context.getAssets().open(filename);
            }


            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder total = new StringBuilder();
            String line;
            while (true) {
                line = r.readLine();
                if (line != null) {
                    // comment lines are only kept in debuggable builds
                    if (!AppUtils.isDebuggable(context)) {
                        // Only whole-line comments match, because the pattern must cover the line
                        // from its start with only whitespace before the slashes. For example, a
                        // line of spaces followed by a comment is dropped, while a line holding a
                        // call followed by a comment is kept.
                        if (line.matches("^\\s*//.*")) continue;
                    }
                    total.append(line);
                    total.append("\n");
                } else {
                    break;
                }
            }
            r.close();
            inputStream.close();
            return total.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Wraps the stored data in a call to the page function window.initLocalStorageServerData. The
     * data goes through JsStringUtils.escape because it sits inside double quotes in the generated
     * script.
     */
    public final String buildUserDataScript() throws IllegalArgumentException {
        @NonNull String userData = getUserGameDataOrThrow();
        GameLog.info("cyvaZaService", "游戏，初始化H5游戏用户数据：" + userData);
        return "window.initLocalStorageServerData(\"" + JsStringUtils.escape(userData) + "\");";
    }

    @NonNull
    public final String getUserGameDataOrThrow() throws IllegalArgumentException {
        H5GameConfig config = getGameConfig(activity);
        if (config == null) {
            throw new IllegalArgumentException("获取游戏数据失败2，Version:1.0.0.46");
        }
        String data;
        if (config.isUseMemoryGameData()) {
            data = H5GameService.userGameData;
        } else {
            data = SpUtils.getString(activity, "savedUserGameData", null);
        }
        if (StringUtils.isEmpty(data)) {
            throw new IllegalArgumentException("获取游戏数据失败，Version:1.0.0.46");
        }
        return data;
    }

    /**
     * Packs the launch values into the intent extras that restoreState reads back, so the keys
     * gameMode, gameId, openGameId and url must match there.
     */
    public static void startH5Activity(Activity activity, int gameMode, String gameId, String openGameId, String userGameData, String gameUrl) {
        Intent intent = new Intent(activity, H5GameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("gameMode", gameMode);
        bundle.putString("gameId", gameId);
        bundle.putString("openGameId", openGameId);
        bundle.putString("userGameData", userGameData);
        Log.i("cyvaZaService", "获取到的数据为：" + userGameData);
        // The data is stored before startActivity, so it is already in place when the new page
        // triggers buildScript.
        saveUserGameData(activity, userGameData);
        bundle.putString("url", gameUrl);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private H5GameActivity getActivity() {
        return activity;
    }

    /**
     * Starts the game screen. Launch extras are restored when present, then the view is built only
     * if a logged-in user can be found; onPermissionResult also calls this once every permission
     * is granted.
     */
    public void start2(H5GameActivity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // restoreState may show a closing dialog, but it does not stop this flow, so
                // setupView below still runs.
                restoreState(extras);
            }
        }

        withUserInfo(activity, new Consumer<GameUserInfo>() {

            @Override
            public void accept(GameUserInfo userInfo) {
                setupView(activity, userInfo);
            }
        });
    }

    /**
     * Hands the cached user to consumer, first restoring it from the appUserInfo JSON when the
     * cache is empty. A missing or unreadable entry ends the game activity with code 1, or shows a
     * toast elsewhere, and consumer is not called.
     */
    public static void withUserInfo(Activity activity, Consumer<GameUserInfo> consumer) {
        if (userInfo == null) {
            GameUserInfo gameUserInfo = null;
            try {
                // Parse failures are swallowed and treated the same as having no stored user.
                gameUserInfo = JsonUtils.fromJson(SpUtils.getString(activity, "appUserInfo"), GameUserInfo.class);
            } catch (Exception ignore) {
            }
            if (gameUserInfo == null) {
                if (activity instanceof H5GameActivity) {
                    finishWithError(activity, 1, "请使用H5GameSdk.login方法登录当前用户！");
                } else {
                    Toast.makeText(activity, "请使用H5GameSdk.login方法登录当前用户！", Toast.LENGTH_LONG).show();
                }
                return;
            }
            userInfo = gameUserInfo;
        }
        consumer.accept(userInfo);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void configureWebView(WebView webView, GameUserInfo userInfo) {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // From API 17 on, media may start without a user tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        if (AppUtils.isDebuggable(activity) && "H5GameService".equals(H5GameService.class.getSimpleName())) {
            if (Build.VERSION.SDK_INT >= 19) {
                // The library's WebView and the platform android.webkit.WebView each have their
                // own global switch, so both are set.
                WebView.setWebContentsDebuggingEnabled(true);
                android.webkit.WebView.setWebContentsDebuggingEnabled(true);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 19) {
                // keeps switching WebView debugging off every second
                Runnable disableDebugging = new Runnable() {

                    // Holds the runnable itself so that run can post it again.
                    public Runnable self = this;

                    @Override
                    public void run() {
                        WebView.setWebContentsDebuggingEnabled(false);
                        android.webkit.WebView.setWebContentsDebuggingEnabled(false);
                        getHandler().postDelayed(self, 1000);
                    }
                };
                // The first pass runs after one second, and the chain ends only when destroy
                // clears the handler.
                handler.postDelayed(disableDebugging, 1000);
            }
        }


        // Exposes the GameBridge to page scripts under the name gameBridge_core and keeps the
        // reference in bridge.
        webView.addJavascriptInterface(bridge = new GameBridge(activity, this), "gameBridge_core");
        WebViewClient webViewClient = new WebViewClient() {
            // Set when the retry dialog appears and cleared when retry is pressed; while it is
            // set, onPageFinished keeps the WebView hidden.
            public boolean loadFailed = false;

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                GameLog.info("cyvaZaService", "游戏，onPageFinished" + s);
                if (loadFailed) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
            }

            @Override
            @RequiresApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors are only taken over before the bridge script has been served. For the
                // listed codes the retry dialog replaces the default handling; any other code
                // falls through to super.
                int errorCode = error.getErrorCode();
                if (!isLoading()
                        && (errorCode == 404 || errorCode == 500 || errorCode == -2 || errorCode == -6 || errorCode == -8)) {
                    Log.e("H5GameSdk", StringUtils.format("http error: errorCode: {}, url: {}", Integer.valueOf(errorCode), request.getUrl()));
                    showLoadFailedDialog(view);
                    return;
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, String s) {
                // Fast path without locking: skip injection when the script was already served,
                // the activity is closing, or destroy has run.
                if (isLoading() || AppUtils.isFinishing(activity) || isDestroyed()) {
                    if (isDestroyed()) {
                        Log.i("cyvaZaService", "destroyed no inject");
                    }
                    return super.shouldInterceptRequest(view, s);
                }

                // Requests can arrive in parallel. The lock on this client, together with the
                // second isLoading check inside it, lets only one script response get the prefix.
                synchronized (this) {
                    if (isLoading()) {
                        return super.shouldInterceptRequest(view, s);
                    }

                    // Null means the URL is not a script or building the response failed, so the
                    // WebView loads the resource itself.
                    WebResourceResponse webResourceResponse = interceptScript(s);

                    if (webResourceResponse == null) {
                        return super.shouldInterceptRequest(view, s);
                    }

                    return webResourceResponse;
                }
            }

            // Hides the WebView and offers retry or close. Retry clears loadFailed and goes
            // through reloadPage, which also rearms injection; nothing happens if the activity is
            // finishing.
            public final void showLoadFailedDialog(WebView view) {
                if (AppUtils.isFinishing(activity)) return;
                loadFailed = true;
                view.setVisibility(View.GONE);
                new AlertDialog.Builder(activity)
                        .setTitle("加载失败")
                        .setTitle("加载失败，是否重试？")
                        .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                loadFailed = false;
                                reloadPage();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setCancelable(false).show();
            }

            // prepends the bridge script to the first loaded .js resource
            public final WebResourceResponse interceptScript(String s) {
                if (isLoading()) {
                    return null;
                }
                try {
                    URL url = new URL(s);
                    String path = url.getPath();
                    // Only the URL path is tested, so a query string does not matter. For example,
                    // the path /a/main.JS with the query ?v=3 qualifies after lowercasing.
                    if (path != null && path.trim().toLowerCase().endsWith(".js")) {
                        String script = buildScript(userInfo.getUserId());
                        // The response streams the script prefix as UTF-8 bytes followed by the
                        // original file, which url.openStream fetches directly rather than through
                        // the WebView.
                        SequenceInputStream stream = new SequenceInputStream(new ByteArrayInputStream(script.getBytes("UTF-8")),
                                url.openStream());
                        // Set only after the stream is built, so a failure above leaves injection
                        // armed for the next script request.
                        setLoading(true);
                        return new WebResourceResponse("text/javascript", "UTF-8", stream);
                    }
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older error callback. Only the three network codes are checked here, under the
                // same before-injection condition.
                if (!isLoading() && (errorCode == -2 || errorCode == -6 || errorCode == -8)) {
                    Log.e("H5GameSdk", StringUtils.format("http error: errorCode: {}, url: {}", Integer.valueOf(errorCode), failingUrl));
                    showLoadFailedDialog(view);
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            @Nullable
            @RequiresApi(api = 21)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request-object variant funnels into the string variant, so both share one
                // injection path and lock.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // Returning false keeps every navigation inside this WebView.
                return false;
            }
        };
        webView.setWebViewClient(webViewClient);

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true means the app's own dialog shows the page alert. That dialog
                // confirms the JsResult when OK is tapped, which lets the page script continue.
                showAlertWithResult(message, result, null);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);

                // On API 23 and above the request-based onReceivedError checks the 404 and 500
                // codes, so this title check only runs on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;
                // A title containing 404, 500 or Error replaces the page with about:blank.
                if (title != null && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
                    webView.loadUrl("about:blank");
                    SensorsDataAutoTrackHelper.loadUrl2(webView, "about:blank");
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                // Every console message is logged at error level with its line and source, and
                // returning true marks it as handled.
                GameLog.error("cyvaZaConsole", "{}:{} sourceId:{}", message.message(), message.lineNumber(), message.sourceId());
                return true;
            }
        };
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Builds the game screen on the activity. configureWebView runs before loadUrl, so the
     * injecting client is already in place for the first request.
     */
    public final void setupView(H5GameActivity activity, final GameUserInfo userInfo) {
        activity.setContentView(R.layout.activity_h5_game);
        bannerContainer = activity.findViewById(R.id.banner_container);
        WebView webView = activity.findViewById(R.id.wvGameMain);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Stored before loading, so that dispatchToWeb, reloadPage and destroy have the WebView.
        setWebView(webView);
        // Mode 2 forces sensor landscape; any other mode leaves the orientation as declared.
        if (gameMode == 2) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        configureWebView(webView, userInfo);
        String gameUrl = this.gameUrl;
        webView.loadUrl(gameUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, gameUrl);
        activity.findViewById(R.id.btnClose)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The close button passes force=true, so it finishes at once unless a
                        // score is pending.
                        exitGame(true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        activity.findViewById(R.id.btnRefresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        refresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        ViewGroup rootView = activity.findViewById(R.id.rootView);
        // If the host's GameApi also implements ViewGameApi, its view is added to the root.
        // bannerRendering is true only during createView and is reset in finally even if
        // createView throws.
        withGameConfig(this.activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                if (AppUtils.isFinishing(getActivity())) return;
                GameApi gameApi = c.getGameApi();
                if (gameApi instanceof ViewGameApi) {
                    setBannerRendering(H5GameService.this, true);
                    try {
                        View view = ((ViewGameApi) gameApi).createView(rootView.getContext());
                        if (view != null) {
                            rootView.addView(view);
                        }
                    } finally {
                        setBannerRendering(H5GameService.this, false);
                    }
                }
            }
        });
    }


    public Window filterWindow(Window window) {
        if (bannerRendering) {
            return null;
        }

        return window;
    }


    private boolean isDestroyed() {
        return destroyed;
    }

    /**
     * True once the bridge script has been served for the current page load.
     */
    public final boolean isLoading() {
        return gameLoading;
    }

    private Handler getHandler() {
        return handler;
    }

    /**
     * Clearing the flag first rearms script injection and hides the banner. The pending round is
     * dropped so exit stops warning about it, and then the page reloads.
     */
    public final void reloadPage() {
        setLoading(false);
        clearPendingScoreId();
        webView.reload();
    }

    /**
     * Code 0 finishes silently. Any other code shows the message with "(code:N)" appended in a
     * blocking dialog and finishes on OK; code 2 also opens this app's settings screen first, as
     * happens when onPermissionResult sees a denial.
     */
    public static void finishWithError(Activity activity, final int code, final String msg) {
        if (code == 0) {
            activity.finish();
        } else {
            showAlert(activity, StringUtils.format("{}(code:{})", msg, code), new Runnable() {
                @Override
                public void run() {
                    if (code == 2) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        // Request code 1001 is passed, but the activity finishes right after, so
                        // no result is awaited here.
                        activity.startActivityForResult(intent, 1001);
                    }
                    activity.finish();
                }
            });
        }
    }

    public static void showAlert(Activity activity, String msg, Runnable callback) {
        showAlertDialog(activity, msg, null, callback);
    }

    /**
     * Posts to the UI thread, so it can be called from bridge or network threads. OK confirms the
     * JsResult when one is given and then runs callback; the dialog cannot be dismissed any other
     * way.
     */
    public static void showAlertDialog(final Activity activity, final String msg, final JsResult result, final Runnable callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isFinishing(activity)) return;
                new AlertDialog
                        .Builder(activity)
                        .setTitle("提示")
                        .setMessage(msg)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface p1, int p2) {
                                if (result != null) {
                                    result.confirm();
                                }
                                if (callback != null) {
                                    callback.run();
                                }
                                // 记录应用内的Dialog内按钮点击事件。
                                SensorsDataAutoTrackHelper.trackDialog(p1, p2);
                            }
                        }).setCancelable(false).show();
            }
        });
    }

    /**
     * Static setters used from the anonymous classes; each assigns the field and returns the
     * value.
     */
    static String setGameId(H5GameService gameService, String gameId) {
        return gameService.gameId = gameId;
    }

    static int setGameMode(H5GameService gameService, int gameMode) {
        gameService.gameMode = gameMode;
        return gameMode;
    }

    public static String setOpenGameId(H5GameService gameService, String openGameId) {
        gameService.openGameId = openGameId;
        return openGameId;
    }

    public static String setGameUrl(H5GameService gameService, String gameUrl) {
        gameService.gameUrl = gameUrl;
        return gameUrl;
    }

    /**
     * Sets the memory copy read by getUserGameData and getUserGameDataOrThrow.
     */
    public static String setUserGameData(String userGameData) {
        H5GameService.userGameData = userGameData;
        return userGameData;
    }

    /**
     * Rebuilds the launch values from the extras bundle. If the config keeps game data in memory
     * and that copy is empty, the process was restarted after launch, so the data is gone and the
     * activity must close. Otherwise the four values are copied, and an empty URL raises a closing
     * dialog.
     */
    public void restoreState(Bundle savedInstanceState) {

        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                String gameServerData = getUserGameData();
                if (c.isUseMemoryGameData()
                        && StringUtils.isEmpty(gameServerData)) {
                    new AlertDialog.Builder(activity)
                            .setTitle("错误")
                            .setMessage("由于app被后台清理，需要重新加载游戏")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    setGameId(H5GameService.this, savedInstanceState.getString("gameId"));
                    setGameMode(H5GameService.this, savedInstanceState.getInt("gameMode"));
                    setOpenGameId(H5GameService.this, savedInstanceState.getString("openGameId"));
                    setGameUrl(H5GameService.this, savedInstanceState.getString("url"));
                    if (StringUtils.isEmpty(gameUrl)) {
                        new AlertDialog.Builder(activity)
                                .setTitle("提示")
                                .setMessage("出现错误，请重新打开游戏")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.finish();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                })
                                .setCancelable(false).show();
                    }

                }
            }
        });
    }

    /**
     * Asks GameApi for the ad with this id and returns the success flag to the page callback as
     * the AdResult code and message.
     */
    public void requestGameData(final String callback, final int id) {
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                c.getGameApi().requestAd(id, new GameApi.AdCallback() {
                    @Override
                    public void onResult(boolean playAdSuccess) {
                        dispatchDataResult(callback, new AdResult().setSuccess(playAdSuccess));
                    }
                });
            }
        });
    }

    public void dispatchDataResult(String callback, @NonNull AdResult result) {
        dispatchToWeb(callback, result.getCode(), result.getMessage());
    }

    /**
     * Hands the activity, this service, the config, the ad id and the page callback to a new
     * AdPlayTask and starts it.
     */
    public void playGame(final String callback, final int id) {
        GameLog.info("cyvaZaService", "游戏播放：{}, {}", callback, id);
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                new AdPlayTask(getActivity(), H5GameService.this, c, id, callback).play();
            }
        });
    }

    /**
     * Sends the result to the page first, then logs it.
     */
    public void dispatchPlayResult(final String callback, int result, String message) {
        dispatchToWeb(callback, result, message);
        GameLog.info("cyvaZaService", "游戏播放：{}, {}, {}", callback, result, message);
    }

    /**
     * Back or close handling. A pending score brings up a confirmation dialog. Otherwise force
     * finishes immediately, and a non-forced call needs a second press within two seconds.
     */
    public void exitGame(boolean force) {
        if (AppUtils.isFinishing(activity)) return;
        if (needsExitConfirm()) {
            if (hasPendingScore()) {
                new AlertDialog.Builder(activity)
                        .setTitle("成绩没有提交")
                        .setMessage("您的本轮游戏成绩尚未提交，是否退出？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                                // 记录应用内的Dialog内按钮点击事件。
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false).show();
            } else {
                if (force) {
                    activity.finish();
                } else {
                    showExitToast("再按一次退出");
                }
            }
        } else {
            if (force) {
                activity.finish();
            } else {
                showExitToast("         再按一次退出，\n记得提交成绩后再退出哦！");
            }

        }
    }

    public boolean needsExitConfirm() {
        return true;
    }

    /**
     * A non-null id from startRound means the round's score is still owed.
     */
    public boolean hasPendingScore() {
        return pendingScoreId != null;
    }

    /**
     * Double-press rule: a call less than 2000 ms after the last toast finishes the activity;
     * otherwise the time is stored and the toast shown. For example, presses at 10000 and 11500 ms
     * exit (a 1500 ms gap), but a second press at 12500 ms only shows the toast again.
     */
    public final void showExitToast(String s) {
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            activity.finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false as soon as any entry is -1, the platform's denied result. An empty array
     * counts as all granted.
     */
    public final boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Continues into start2 only with every permission granted; otherwise it closes with code 2,
     * which sends the user to the app's settings.
     */
    public void onPermissionResult(int[] grantResults) {
        if (allGranted(grantResults)) {
            start2(activity);
        } else {
            finishWithError(activity, 2, "请允许相关权限！");
        }
    }

    public void showJsAlert(String message) {
        showDialog(message, null);
    }

    public void showDialog(String message, Runnable callback) {
        showAlertWithResult(message, null, callback);
    }

    public void showAlertWithResult(String msg, JsResult result, Runnable callback) {
        showAlertDialog(activity, msg, result, callback);
    }

    /**
     * Starts a round: the decimal string of System.currentTimeMillis() becomes pendingScoreId, and
     * the page callback is answered at once.
     */
    public void startRound(String callback) {
        onRoundStarted(true, "开局成功", callback, pendingScoreId = String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Failure warns that this round's score cannot be submitted; success answers the callback with
     * no extra parameters.
     */
    public void onRoundStarted(boolean success, String msg, String callback, String roundId) {
        if (!success) {
            Toast.makeText(activity, "开局失败，本轮游戏成绩将无法提交：" + msg, Toast.LENGTH_LONG).show();
        } else {
            dispatchToWeb(callback);
        }
    }

    /**
     * Submits a score for openGameId. hide suppresses every toast and dialog and leaves
     * pendingScoreId alone, but a success still reaches the page callback. A hard error offers a
     * retry that resends the same parameters with this same callback.
     */
    public void submitScore(final String callback, final long score, final boolean hide) {
        // Filled by withGameConfig below before the first submit, so the retry dialog can reach
        // the GameApi without fetching the config again.
        final ValueHolder<H5GameConfig> holder = new ValueHolder<>(null);
        final GameApi.ScoreParams scoreInfo =
                new GameApi.ScoreParams()
                        .setScore(score)
                        .setOpenGameId(openGameId)
                        .setHidden(hide);

        final GameApi.ScoreCallback callback0 = new GameApi.ScoreCallback() {
            // Refers to this callback, so a retry submits with it and can itself be retried.
            private GameApi.ScoreCallback self = this;

            @Override
            public void onFail(String msg) {
                // Visible failures also clear pendingScoreId, so exit and refresh stop warning
                // after a failed submit.
                if (!hide) {
                    Toast.makeText(getActivity(), "成绩提交失败：" + msg, Toast.LENGTH_LONG).show();
                    setPendingScoreId(H5GameService.this, null);
                }
            }

            @Override
            public void onSuccess(GameApi.ScoreResult gameScoreResult) {
                if (!hide) {
                    setPendingScoreId(H5GameService.this, null);
                    Toast.makeText(getActivity(), "成绩提交成功：" + score, Toast.LENGTH_SHORT).show();
                }
                dispatchScore(callback, gameScoreResult);
            }

            @Override
            public void onError(String msg) {
                if (AppUtils.isFinishing(getActivity())) return;

                if (!hide) {
                    new AlertDialog
                            .Builder(getActivity())
                            .setTitle("警告")
                            .setMessage("您的成绩" + score + "提交失败：" + msg + "\n是否重试？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    // The retry resends the same ScoreParams, so the score and the
                                    // hidden flag stay unchanged.
                                    holder.getValue().getGameApi().submitScore(gameId, scoreInfo, self);
                                    // 记录应用内的Dialog内按钮点击事件。
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .setCancelable(false).show();

                }
            }
        };

        // Nothing is submitted when no config is available, and the page callback then gets no
        // answer.
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                holder.setValue(c);
                c.getGameApi().submitScore(gameId, scoreInfo, callback0);
            }
        });
    }

    public void dispatchScore(String callback, GameApi.ScoreResult gameScoreResult) {
        dispatchToWeb(callback, gameScoreResult);
    }

    public static String setPendingScoreId(H5GameService gameService, String pendingScoreId) {
        gameService.pendingScoreId = pendingScoreId;
        return pendingScoreId;
    }

    /**
     * Calls bmh.dispatchMessageFromNative in the page with the callback name and the JSON-encoded
     * params. The call is posted to the WebView so any thread may call this method; a null webView
     * makes post throw, which is caught and logged.
     */
    public final void dispatchToWeb(final String callback, final Object... params) {
        try {
            webView.post(new Runnable() {

                @Override
                public void run() {
                    // The callback passes through escapeJsLiteral. The params are JSON-encoded,
                    // their single quotes backslash-escaped, and the result passed through
                    // JsStringUtils.escape; both are then placed in single quotes.
                    String s = String.format("'%s', '%s'", escapeJsLiteral(String.valueOf(callback)), JsStringUtils.escape(JsonUtils.toJson(params).replace("'", "\\'")));
                    if (AppUtils.isDebuggable(getActivity())) {
                        GameLog.info("cyvaZaService", "游戏，传输给H5游戏参数：" + s);
                    }
                    WebView webView = getWebView();
                    String url = "javascript:bmh.dispatchMessageFromNative(" + s + ")";
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            });
        } catch (Exception e) {
            GameLog.error("cyvaZaService", e.getMessage());
        }
    }


    private static String escapeJsLiteral(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                    || ch == '_' || ch == '.' || ch == '-' || ch == '$') {
                sb.append(ch);
            } else {
                sb.append(String.format("\\u%04x", (int) ch));
            }
        }
        return sb.toString();
    }

    public void clearPendingScoreId() {
        pendingScoreId = null;
    }

    /**
     * Refresh button. With a pending score the user must confirm, since reloadPage drops the
     * pending round; otherwise it reloads directly.
     */
    public void refresh() {
        if (AppUtils.isFinishing(activity)) return;
        if (hasPendingScore()) {
            new AlertDialog.Builder(activity)
                    .setTitle("成绩没有提交")
                    .setMessage("您的本轮游戏成绩尚未提交，确定刷新？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            reloadGame(H5GameService.this);
                            // 记录应用内的Dialog内按钮点击事件。
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .setCancelable(false).show();
        } else {
            reloadPage();
        }
    }

    private static void reloadGame(H5GameService gameService) {
        gameService.reloadPage();
    }

    /**
     * Sends the data to GameApi with a callback that does nothing, and stores it locally right
     * away. The next buildScript therefore reads this data whatever the remote save does.
     */
    public void submitUserData(String userData) {
        final String userData0 = userData;
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                c.getGameApi().saveUserGameData(gameId, userData0, new GameApi.SaveCallback() {
                    @Override
                    public void onResult(boolean success, String data) {

                    }
                });
            }
        });

        saveUserGameData(activity, userData0);
    }

    /**
     * Fetches the data from GameApi and passes it to the page callback. On failure only a toast
     * appears and the callback is not answered.
     */
    public void fetchUserData(final String callback) {
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                c.getGameApi().getUserGameData(gameId, new GameApi.DataCallback() {

                    @Override
                    public void onFail(String msg) {
                        Toast.makeText(getActivity(), "获取用户游戏数据失败：" + msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        dispatchUserData(callback, result);
                    }
                });
            }
        });
    }

    public void dispatchUserData(String callback, String userData) {
        dispatchToWeb(callback, userData);
    }

    /**
     * Drops only the static cache; the next getGameConfig decodes the stored copy again.
     */
    public void clearConfig() {
        gameConfig = null;
    }

    /**
     * Teardown for the activity. It stops further injection, releases the launch latch, stops the
     * repeating debug switch and all other handler work, and deletes the saved game data. The
     * clients are detached before destroying the WebView, so no later callbacks reach this
     * service.
     */
    public void destroy() {
        destroyed = true;
        gameLaunching = false;
        handler.removeCallbacksAndMessages(null);
        removeUserGameData(activity);
        WebView webView = this.webView;
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
    }

    public H5GameService setWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    private WebView getWebView() {
        return webView;
    }

    /**
     * Clearing the flag also hides and empties the banner, so a reloaded page starts without one.
     */
    public void setLoading(boolean loading) {
        this.gameLoading = loading;
        if (!loading) {
            hideBanner();
        }
    }

    /**
     * Shows the container and lays it out before GameApi fills it. On failure the page callback
     * named by position gets -1 with the message and the container is hidden again; on success it
     * gets 1.
     */
    public void showBanner(final String position, BannerPosition adConfig) {
        bannerContainer.setVisibility(View.VISIBLE);
        applyBannerLayout(adConfig);
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                c.getGameApi().showBanner(getBannerContainer(), new GameApi.BannerCallback() {
                    @Override
                    public void onFail(String msg) {
                        dispatchBannerResult(position, -1, msg);
                        getBannerContainer().setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess() {
                        dispatchBannerResult(position, 1, "显示banner成功");
                    }
                });
            }
        });

    }

    /**
     * Positions the banner container. In landscape the key is x|y from BannerPosition: x of 0, 0.5
     * or 1 picks start, centre or end, and y of 0 or 1 picks bottom or top, with margins narrowing
     * the width. In portrait only y counts: 0 is bottom, 0.5 centre and 1 top.
     */
    public final void applyBannerLayout(BannerPosition adConfig) {
        String x1 = adConfig.getX();
        String y = adConfig.getY();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (ScreenUtils.isLandscape()) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is getScreenSize()/5.5 passed through ScreenUtils.toPx. If getScreenSize
            // returned 360, that is toPx(65.45…), with margins of toPx(180) for centred and
            // toPx(360) for side positions.
            params.height = ScreenUtils.toPx(ScreenUtils.getScreenSize() / 5.5f);
            final int removePx50Unit = ScreenUtils.toPx(ScreenUtils.getScreenSize() / 2.0f);
            final int removePx100Unit = ScreenUtils.toPx(ScreenUtils.getScreenSize() / 1.0f);
            // Keys are compared as raw strings, so "0.50|0" or "1|1" fall to default and keep full
            // width with no gravity set.
            switch (x1 + "|" + y) {
                case "0|0":
                    params.gravity = Gravity.BOTTOM | Gravity.START;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // From API 17 on, start and end margins are used so the layout follows
                        // right-to-left locales; older versions use left and right.
                        params.setMarginEnd(removePx100Unit);
                    } else {
                        params.rightMargin = removePx100Unit;
                    }
                    break;
                case "1|0":
                    params.gravity = Gravity.BOTTOM | Gravity.END;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginStart(removePx100Unit);
                    } else {
                        params.leftMargin = removePx100Unit;
                    }
                    break;
                case "0|1":
                    params.gravity = Gravity.TOP | Gravity.START;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginEnd(removePx100Unit);
                    } else {
                        params.rightMargin = removePx100Unit;
                    }
                    break;
                case "0.5|0":
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginStart(removePx50Unit);
                        params.setMarginEnd(removePx50Unit);
                    } else {
                        params.leftMargin = removePx50Unit;
                        params.rightMargin = removePx50Unit;
                    }
                    break;
                case "0.5|1":
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginStart(removePx50Unit);
                        params.setMarginEnd(removePx50Unit);
                    } else {
                        params.leftMargin = removePx50Unit;
                        params.rightMargin = removePx50Unit;
                    }
                    break;
                default:
                    break;
            }
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtils.toPx(ScreenUtils.getScreenSize() / 5.5f);
            if ("0".equals(y)) {
                params.gravity = Gravity.BOTTOM;
            } else if ("0.5".equals(y)) {
                params.gravity = Gravity.CENTER;
            } else if ("1".equals(y)) {
                params.gravity = Gravity.TOP;
            }
        }

        bannerContainer.setLayoutParams(params);
    }

    /**
     * Answers the page callback with a GameHighScoreBean that holds maxScore and level.
     */
    public void fetchHighScore(final String callback) {
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                c.getGameApi().getHighScore(gameId, new GameApi.HighScoreCallback() {
                    @Override
                    public void onResult(GameApi.HighScore scoreInfo) {
                        dispatchHighScore(callback, scoreInfo.getMaxScore(), scoreInfo.getLevel());
                    }
                });
            }
        });
    }

    public void dispatchHighScore(String callback, long maxScore, long level) {
        dispatchToWeb(callback, new GameHighScoreBean(maxScore, level));
    }

    ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    /**
     * Hides and empties the container. Because it goes through withGameConfig, it runs only when a
     * config is available.
     */
    public void hideBanner() {
        withGameConfig(getActivity(), new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                getBannerContainer().setVisibility(View.GONE);
                getBannerContainer().removeAllViews();
            }
        });
    }

    public void dispatchBannerResult(String uniId, int error, String msg) {
        dispatchToWeb(uniId, error, msg);
    }

    static boolean setBannerRendering(H5GameService gameService, boolean bannerRendering) {
        gameService.bannerRendering = bannerRendering;
        return bannerRendering;
    }

    /**
     * Registers with GameApi to be told when to exit, and finishes the activity when GameApi calls
     * back.
     */
    public void registerExit() {
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig c) {
                c.getGameApi().onGameExit(gameId, new GameApi.ExitCallback() {

                    @Override
                    public void onExit() {
                        getActivity().finish();
                    }
                });
            }
        });
    }


    /**
     * Plain holder for the logged-in player. saveUserInfo stores it as JSON and withUserInfo reads
     * it back, so the field names form the stored format; setters return this for chaining.
     */
    public static class GameUserInfo implements Serializable {

        public String headImgUrl;
        public String nickName;
        public String userId;

        public GameUserInfo() {
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public GameUserInfo setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
            return this;
        }

        public GameUserInfo setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public GameUserInfo setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }

    /**
     * Lets the activity handle the touch first, then forwards down, move and up events to the
     * GameApi when it implements TouchGameApi. Failures are only logged, and the return value is
     * always the activity's own result.
     */
    public boolean dispatchTouch(final MotionEvent ev) {
        boolean handled = activity.superDispatchTouchEvent(ev);
        try {
            if (touchActions.contains(ev.getAction())) {
                withGameConfig(activity, new Consumer<H5GameConfig>() {
                    @Override
                    public void accept(H5GameConfig config) {
                        GameApi gameApi = config.getGameApi();
                        if (gameApi instanceof TouchGameApi) {
                            ((TouchGameApi) gameApi).dispatchTouchEvent(ev);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e("cyvaZaService", e.getMessage(), e);
        }
        return handled;
    }

    /**
     * Only these three actions are forwarded; others, such as cancel, are not.
     */
    public List<Integer> touchActions = Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
}
