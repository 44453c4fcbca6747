/*
 * Keeps a game token for the channel "cmcp" in SharedPrefs and refreshes it from the token server.
 * getToken returns the stored token at once. When that token is missing or the last successful
 * fetch is over an hour old, getToken calls requestToken, which posts the account token and app id
 * on a background task and saves the returned game token and expiry. Failed fetches are reported
 * through ReportClient and retried through handleRequestFailure; the static retryCount and
 * lastSuccessMillis are shared by every call.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.cmcm.cmgame.report.ReportClient;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.SharedPrefs;
import com.cmcm.cmgame.utils.ThreadUtils;
import com.cmcm.cmgame.GameSdk;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GameTokenManager {

    /**
     * Counts retries in the current round: failures raise it up to 3, giving one request plus
     * three retries, and the next failure sets it back to 0 for a later round.
     */
    private static int retryCount = 0;

    /**
     * Wall-clock time of the last saved token; 0 means none yet in this process, which
     * isTokenStale treats as stale.
     */
    private static long lastSuccessMillis = 0;

    public static void requestToken() {
        // The stored token and expiry are read only for the log lines; they do not decide whether
        // a request is made.
        String savedGameToken = SharedPrefs.getString("cmcp", "");
        long curTime = System.currentTimeMillis() / 1000;
        long remainTime = SharedPrefs.getLong("cmcp-expire-time", -1);

        String token = AccountManager2.getInstance().getToken2();
        // Expiry is stored in epoch seconds, so this is true when it lies more than 30 days
        // (2,592,000 s) ahead; the default -1 gives false. The flag is only logged.
        boolean isTempGameToken = remainTime - 30 * 86400 > curTime;
        // Without an account token nothing is sent and no retry is scheduled.
        if (TextUtils.isEmpty(token)) {
            Log.d("gamesdk_token",
                    "requestH5GameToken token is null and isTempGameToken: " +
                            isTempGameToken + " savedGameToken: " + (TextUtils.isEmpty(savedGameToken) ? "" : "***"));
            return;
        }
        // The HTTP call runs on ThreadUtils, so requestToken returns before any token is saved.
        ThreadUtils.execute(new ThreadUtils.Task() {
            @Override
            public void run() {
                TokenGetBean tokenGetBean = new TokenGetBean();
                tokenGetBean.setApp_id(GameSdk.getInstance().getAppId());
                tokenGetBean.setToken(token);
                List<String> mChannelIdList = new ArrayList<>();
                mChannelIdList.add("cmcp");
                tokenGetBean.setChannel_id(mChannelIdList);
                String jsonRequest = JsonUtils.toJson(tokenGetBean);
                String url = ApiUrls.getTokenUrl();
                try {
                    Log.d("gamesdk_token", "getTokenUrl: " + url);
                    String response = HttpUtils.post(url, null, jsonRequest);
                    ResponseBean responseBean = JsonUtils.fromJson(new TypeToken<ResponseBean>() {
                    }, response);
                    // A null bean covers a response that JsonUtils could not turn into a
                    // ResponseBean.
                    if (responseBean != null && responseBean.isSuccess()) {
                        Map<String, GameTokenBean> dataMap = responseBean.getData();
                        GameTokenBean gameTokenBean = null;
                        if (dataMap != null) {
                            gameTokenBean = dataMap.get("cmcp");
                        }
                        if (gameTokenBean != null) {
                            String game_token = gameTokenBean.getGame_token();
                            long expire_time = gameTokenBean.getExpire_time();
                            Log.d("gamesdk_token", "saveGameTokenToLocal" +
                                    " isTempGameToken: " + isTempGameToken +
                                    " game_token: " + (TextUtils.isEmpty(game_token) ? "" : "***") +
                                    " expire_time: " + expire_time);
                            saveToken(gameTokenBean);
                            // Stamping the time after saving keeps isTokenStale false for the next
                            // hour.
                            lastSuccessMillis = System.currentTimeMillis();
                        } else {
                            Log.d("gamesdk_token", "initGameAccountInfo fail" + " response: " + response);
                            new ReportClient().report(3, 2, "请求到的数据为空");
                            handleRequestFailure();
                        }
                    } else {
                        Log.d("gamesdk_token", "initGameAccountInfo fail2" + " response: " + response);
                        handleRequestFailure();
                        new ReportClient().report(3, 1, "请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("gamesdk_token", "initGameAccountInfo fail3 e: " + e.getMessage());
                    handleRequestFailure();
                    new ReportClient().report(3, 3, "请求异常");
                }
            }

            @Override
            public String getName() {
                return "initGameAccountInfo";
            }
        });
    }

    /**
     * Returns null and starts login when there is no account token. Otherwise it returns what
     * SharedPrefs holds, which may be null, and any refresh it triggers shows up only on a later
     * call.
     */
    public static String getToken() {
        if (TextUtils.isEmpty(AccountManager2.getInstance().getToken2())) {
            AccountManager2.getInstance().login();
            return null;
        }
        String gameToken = SharedPrefs.getString("cmcp", null);
        // The expiry is only logged; freshness is judged by isTokenStale, not by this value.
        long expireTime = SharedPrefs.getLong("cmcp-expire-time", 0);
        long curTimeSeconds = System.currentTimeMillis() / 1000;

        Log.d("gamesdk_token",
                "getGameToken " +
                        "isLogin: " + AccountManager2.getInstance().isLogin() +
                        " gameToken: " + (TextUtils.isEmpty(gameToken) ? "" : "***") +
                        " expireTime: " + expireTime +
                        " curTimeSecs: " + curTimeSeconds);

        if (TextUtils.isEmpty(gameToken) || isTokenStale()) {
            requestToken();
        }
        return gameToken;
    }

    static void handleRequestFailure() {
        retryRequest();
    }

    /**
     * E.g. a last success at 10:00:00 makes the token stale from 11:00:00.001; after a process
     * restart it is stale until the first success.
     */
    private static boolean isTokenStale() {
        long current = System.currentTimeMillis();
        return lastSuccessMillis == 0 || current - lastSuccessMillis > TimeUnit.HOURS.toMillis(1);
    }

    /**
     * Each retry is a fresh requestToken, so it runs on a new background task.
     */
    private static void retryRequest() {
        if (retryCount < 3) {
            retryCount++;
            requestToken();
        } else {
            retryCount = 0;
        }
    }

    private static void saveToken(GameTokenBean tokenBean) {
        if (tokenBean == null) return;
        SharedPrefs.putString("cmcp", tokenBean.getGame_token());
        SharedPrefs.putLong("cmcp-expire-time", tokenBean.getExpire_time());
    }
}
