/*
 * Manages the SDK account session: the current user record is held in memory under a lock and
 * mirrored into SharedPrefs as token, uid and restore payload, and the getters read memory first
 * and fall back to those cached prefs. login() picks an auth login when a restore payload is known
 * and a guest login otherwise. Both send the same signed JSON body through HttpUtils, and a
 * successful reply goes through updateLoginInfo, which stores the session, notifies the restore
 * listener and then requests a game token. refreshToken renews the token at most once per calendar
 * day. A payload passed to setRestorePayload before SDK init waits in tmpRestorePayLoad until
 * login reads it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.RestorePayloadListener;
import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.bean.RefreshTokenBean;
import com.cmcm.cmgame.bean.UserInfoBean;
import com.cmcm.cmgame.report.ReportClient;
import com.cmcm.cmgame.utils.CacheCleaner;
import com.cmcm.cmgame.utils.DateUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.SdkConfig2;
import com.cmcm.cmgame.utils.SharedPrefs;
import com.gm.commonlib.gpvm;
import com.google.gson.Gson;

import okhttp3.Headers;
import okhttp3.RequestBody;

public class AccountManager2 {
    /**
     * Guards reads and writes of userInfo and makes each updateLoginInfo run as one unit against
     * other updates.
     */
    private final Object lock = new Object();
    /**
     * Null means no session in memory, so the getters fall back to the SharedPrefs cache.
     */
    private UserInfoBean userInfo;

    /**
     * Runs once, when the holder class creates the single instance, so the library is loaded
     * before any request from this class is signed.
     */
    private AccountManager2() {
        System.loadLibrary("native-gamesdk");
    }

    /**
     * Holder-class idiom: the JVM initializes SingletonHolder on the first call, which creates
     * exactly one instance without explicit locking.
     */
    public static AccountManager2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void setUserInfo(UserInfoBean userInfo) {
        synchronized(lock) {
            this.userInfo = userInfo;
        }
    }

    private UserInfoBean getUserInfo(){
        synchronized(lock){
            return this.userInfo;
        }
    }

    /**
     * commonParams must be the exact string later sent as the body, because the X-Md5-Secret
     * header is derived from it and the body is built from the same string.
     */
    private Headers buildHeaders(String commonParams) {
        Headers.Builder headers = new Headers.Builder();
        // request signature is computed in native code
        String md5 = gpvm.stringFromJNI(commonParams, commonParams.length());
        String accessKey = SdkConfig2.getAppId() + ":ACCESS_KEY_SECRET_PLACEHOLDER";
        headers.add("X-Md5-Secret", md5);
        headers.add("X-Access-Key", accessKey);
        // Seconds since the epoch, taken from currentTimestamp at the moment the headers are
        // built.
        headers.add("X-Ts", currentTimestamp());
        headers.add("X-Cf-Appid", SdkConfig2.getAppId());
        headers.add("X-Cf-Uid", Long.toString(SdkConfig2.getUserId()));
        return headers.build();
    }

    /**
     * Skips the request silently, with only a log line, when the configured URL is empty or not
     * http/https.
     */
    private void guestLogin() {
        Log.d("gamesdk_Request", "get tourist account");
        String url = LoginUrls.TOURIST_LOGIN_URL;
        if (TextUtils.isEmpty(url) || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            Log.i("gamesdk_Request", "guestLogin error and url: " + url);
            return;
        }
        String commonParams = buildCommonJson();
        Headers headers = buildHeaders(commonParams);
        // Same string that was just signed, so the signature header and the body stay in step.
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, commonParams);
        HttpUtils.post(url, headers, requestBody, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                LoginInfoBean loginInfoBean = gson.fromJson(response, LoginInfoBean.class);
                // A reply without respCommon counts as malformed; a ret of 0 means success and any
                // other value is reported as a failure.
                if(loginInfoBean.getRespCommon() != null){
                    int ret = loginInfoBean.getRespCommon().getRet();
                    if(ret == 0){
                        Log.i("gamesdk_Request", "游客登录成功");
                        // updateLoginInfo checks the user info and token again before storing
                        // anything.
                        updateLoginInfo(loginInfoBean);
                    }else{
                        Log.e("gamesdk_Request", "游客登录失败，ret：" + ret);
                        ReportClient reportClient = new ReportClient();
                        reportClient.report(1, 1,"请求失败");
                    }
                }else{
                    Log.e("gamesdk_Request", "游客登录数据异常");
                    ReportClient reportClient = new ReportClient();
                    reportClient.report(1, 3,"请求异常");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("gamesdk_Request", "游客登录失败", t);
                ReportClient reportClient = new ReportClient();
                reportClient.report(1, 3,"请求异常");
            }
        });
    }

    /**
     * Wraps the common parameters under one key, giving {"common":{...}}, which is used both as
     * the body and as the signing input.
     */
    private String buildCommonJson(){
        CommonParams common = new CommonParams();
        return "{\"common\":" + common.toJsonString() + "}";
    }

    /**
     * Prefers a payload that is already stored (memory, then prefs). Otherwise it uses the
     * pre-init tmpRestorePayLoad and persists it, so later calls find it stored. Returns "" when
     * neither exists, which makes login fall back to guest login.
     */
    private String getTrulyRestorePayload(){
        String restorePayLoad = this.getRestorePayLoad2();
        Log.i("gamesdk_Request", "getTrulyRestorePayload restorePayLoad: " + restorePayLoad + " tmpRestorePayLoad: " + tmpRestorePayLoad);
        if(!TextUtils.isEmpty(restorePayLoad)){
            return restorePayLoad;
        }else if(!TextUtils.isEmpty(tmpRestorePayLoad)){
            saveRestorePayload(tmpRestorePayLoad);
            return tmpRestorePayLoad;
        }
        return "";
    }

    /**
     * Updates the in-memory bean only when one exists, but always writes the prefs cache so the
     * payload survives without a session.
     */
    private void saveRestorePayload(String restorePayload) {
        if(this.getUserInfo() != null){
            this.getUserInfo().setRestorePayLoad(restorePayload);
        }
        SharedPrefs.putString("key_restore_payload_cache", restorePayload);
    }

    /**
     * Same request shape as guest login, but a success reply that lacks user info or a token is
     * reported and dropped before updateLoginInfo is called.
     */
    private void performAuthLogin() {
        Log.i("gamesdk_Request", "开始AuthLogin");
        String url = LoginUrls.AUTH_LOGIN_URL;
        if (TextUtils.isEmpty(url) || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            Log.i("gamesdk_Request", "performAuthLogin error and url: " + url);
            return;
        }
        String commonParams = buildCommonJson();
        Headers headers = buildHeaders(commonParams);
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, commonParams);
        HttpUtils.post(url, headers, requestBody, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                LoginInfoBean loginInfoBean = gson.fromJson(response, LoginInfoBean.class);
                if(loginInfoBean.getRespCommon() != null){
                    int ret = loginInfoBean.getRespCommon().getRet();
                    if(ret == 0){
                        Log.i("gamesdk_Request", "AuthLogin成功");
                        // The || short-circuits, so getToken is only called when user info is
                        // present.
                        if(loginInfoBean.getUserInfo() == null || loginInfoBean.getUserInfo().getToken().isEmpty()){
                            Log.i("gamesdk_Request", "performAuthLogin，token为空");
                            ReportClient reportClient = new ReportClient();
                            reportClient.report(4, 2,"请求到的数据为空");
                            return;
                        }
                        updateLoginInfo(loginInfoBean);
                    }else{
                        Log.e("gamesdk_Request", "AuthLogin失败，ret：" + ret);
                        ReportClient reportClient = new ReportClient();
                        reportClient.report(4, 1,"请求失败");
                    }
                }else{
                    Log.e("gamesdk_Request", "AuthLogin数据异常");
                    ReportClient reportClient = new ReportClient();
                    reportClient.report(4, 3,"请求异常");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("gamesdk_Request", "请求AuthLogin接口异常了：", t);
                ReportClient reportClient = new ReportClient();
                reportClient.report(4, 3,"请求异常");
            }
        });
    }

    /**
     * Keeps the memory copy and the prefs copy of the token in step; with no session in memory
     * only prefs change.
     */
    private void saveToken(String token){
        if(this.getUserInfo() != null){
            this.getUserInfo().setToken(token);
        }
        SharedPrefs.putString("key_biz_token_cache", token);
    }

    /**
     * Integer division drops the milliseconds, so 123456789 ms becomes "123456".
     */
    private String currentTimestamp() {
        return Long.toString(System.currentTimeMillis() / 1000L);
    }

    /**
     * Holds the lock for the whole store-and-notify sequence. setUserInfo locks the same monitor
     * again, which is fine because Java monitors are reentrant. An empty or missing token aborts
     * before any state changes.
     */
    private void updateLoginInfo(LoginInfoBean loginInfoBean){
        synchronized(lock) {
            UserInfoBean loginInfo = loginInfoBean.getUserInfo();
            if(loginInfo == null || loginInfo.getToken().isEmpty()){
                Log.e("gamesdk_Request", "更新用户数据，token为空");
                ReportClient reportClient = new ReportClient();
                reportClient.report(1, 2,"请求到的数据为空");
                return;
            }
            Log.i("gamesdk_Request", "updateLoginInfo loginInfo: " + loginInfo.getRestorePayLoad());
            setUserInfo(loginInfo);
            SharedPrefs.putString("key_biz_token_cache", loginInfo.getToken());
            SharedPrefs.putLong("key_user_id_cache", loginInfo.getUid());
            SharedPrefs.putString("key_restore_payload_cache", loginInfo.getRestorePayLoad());
            // Written here, but isLogin does not read this flag; it checks only the token.
            SharedPrefs.putBoolean("key_account_is_login", true);
            RestorePayloadListener restorePayloadListener = SdkConfig2.getRestorePayloadListener();
            // The listener is called only when the payload is non-empty and a listener is
            // registered.
            if(!TextUtils.isEmpty(loginInfo.getRestorePayLoad())
                    && null != restorePayloadListener){
                restorePayloadListener.onRestore(loginInfo.getRestorePayLoad());
            }
            // Runs last, after the new token and uid are already in memory and prefs.
            GameTokenManager.requestToken();
        }
    }

    /**
     * Returns 0 when there is no session in memory and no cached uid.
     */
    public long getUid2(){
        if(this.getUserInfo() != null) {
            return this.getUserInfo().getUid();
        }
        return SharedPrefs.getLong("key_user_id_cache", 0);
    }

    /**
     * Login state depends only on a non-empty token, from memory or prefs.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken2());
    }

    public void notifyAccountChanged() {
        GameTokenManager.getToken();
    }

    /**
     * While a session exists in memory, prefs are not consulted even if they differ.
     */
    public String getToken2(){
        if(this.getUserInfo() != null){
            return this.getUserInfo().getToken();
        }
        return SharedPrefs.getString("key_biz_token_cache", "");
    }

    /**
     * Needs a token, and skips when a refresh already succeeded today. The timestamp is stored
     * only on success, so a failed attempt can run again on the next call that same day.
     */
    public void refreshToken() {
        if(!isLogin()){
            Log.i("gamesdk_Request", "未登录，不需要刷新token");
            return;
        }
        // A default of 0 means no refresh has succeeded yet, so the today check is skipped.
        long lastRefreshTime = SharedPrefs.getLong("key_last_refresh_token", 0L);
        if(lastRefreshTime > 0 && DateUtils.isToday(lastRefreshTime)){
            Log.i("gamesdk_Request", "今天刷新token已完成");
            return;
        }
        Log.i("gamesdk_Request", "开始刷新token");
        String url = LoginUrls.REFRESH_TOKEN_URL;
        if (TextUtils.isEmpty(url) || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            Log.i("gamesdk_Request", "performRefreshToken error and url: " + url);
            return;
        }
        String commonParams = buildCommonJson();
        Headers headers = buildHeaders(commonParams);
        RequestBody requestBody = RequestBody.create(HttpUtils.MEDIA_TYPE_JSON, commonParams);
        HttpUtils.post(url, headers, requestBody, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                RefreshTokenBean refreshTokenBean = gson.fromJson(response, RefreshTokenBean.class);
                if(refreshTokenBean.getRespCommon() != null){
                    int ret = refreshTokenBean.getRespCommon().getRet();
                    if(ret == 0){
                        // A ret of 0 with an empty token still counts as a failure, and no
                        // timestamp is saved.
                        if(!TextUtils.isEmpty(refreshTokenBean.getRefreshToken())){
                            Log.i("gamesdk_Request", "刷新token成功");
                            saveToken(refreshTokenBean.getRefreshToken());
                            SharedPrefs.putLong("key_last_refresh_token", System.currentTimeMillis());
                            // The cached payload is replaced and the listener notified only when
                            // the reply carries a non-empty payload.
                            if(!TextUtils.isEmpty(refreshTokenBean.getRestorePayload())){
                                saveRestorePayload(refreshTokenBean.getRestorePayload());
                                RestorePayloadListener restorePayloadListener = SdkConfig2.getRestorePayloadListener();
                                if(restorePayloadListener != null){
                                    restorePayloadListener.onRestore(refreshTokenBean.getRestorePayload());
                                }
                            }
                        }else{
                            ReportClient reportClient = new ReportClient();
                            reportClient.report(2, 2,"请求到的数据为空");
                        }
                    }else{
                        Log.e("gamesdk_Request", "刷新token失败，ret：" + ret);
                        ReportClient reportClient = new ReportClient();
                        reportClient.report(2, 3,"请求异常");
                    }
                }else{
                    Log.e("gamesdk_Request", "刷新token数据异常");
                    ReportClient reportClient = new ReportClient();
                    reportClient.report(2, 1,"请求失败");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("gamesdk_Request", "请求刷新token接口异常了：", t);
                ReportClient reportClient = new ReportClient();
                reportClient.report(2, 3,"请求异常");
            }
        });
    }

    /**
     * Drops the in-memory session and blanks every cached account key, including "cmcp" with its
     * expire time set to -1, so the getters return "", 0 and "" afterward.
     */
    public void clearLoginInfo(){
        userInfo = null;
        SharedPrefs.putString("key_biz_token_cache", "");
        SharedPrefs.putLong("key_user_id_cache", 0);
        SharedPrefs.putString("key_restore_payload_cache", "");
        SharedPrefs.putBoolean("key_account_is_login", false);
        SharedPrefs.putString("cmcp", "");
        SharedPrefs.putLong("cmcp-expire-time", -1L);
    }

    /**
     * Returns "" when there is no session in memory and nothing cached.
     */
    public String getRestorePayLoad2() {
        if(this.getUserInfo() != null){
            return this.getUserInfo().getRestorePayLoad();
        }
        return SharedPrefs.getString("key_restore_payload_cache", "");
    }

    /**
     * Holds a payload passed before SDK init until getTrulyRestorePayload persists and uses it
     * during login.
     */
    private String tmpRestorePayLoad;
    /**
     * An empty payload is ignored. Before init, the cache and session are wiped and the payload is
     * only stashed. After init, it is compared with the cached one: cached "A" with new "B" clears
     * everything, saves "B" and starts an auth login, while new "A" does nothing.
     */
    public void setRestorePayload(Boolean isInitedSDk, String restorePayload){
        if(!TextUtils.isEmpty(restorePayload)){
            Log.i("gamesdk_Request", "setRestorePayload initedSDk: " + isInitedSDk + " restorePayload: " + restorePayload);
            if(!isInitedSDk){
                CacheCleaner.clear();
                clearLoginInfo();
                tmpRestorePayLoad = restorePayload;
            }else{
                String savedRestorePayLoad = SharedPrefs.getString("key_restore_payload_cache", "");
                Log.i("gamesdk_Request", "setRestorePayload initedSDk: true savedRestorePayLoad: " + savedRestorePayLoad);
                if(!(restorePayload.equals(savedRestorePayLoad))){
                    CacheCleaner.clear();
                    clearLoginInfo();
                    // Must come after clearLoginInfo, which blanks the payload key; in the reverse
                    // order the new payload would be erased.
                    saveRestorePayload(restorePayload);
                    performAuthLogin();
                }
            }
        }
    }

    /**
     * Does nothing while a token exists. Otherwise it uses an auth login when a restore payload is
     * known and a guest login when none is.
     */
    public void login(){
        if(!AccountManager2.getInstance().isLogin()){
            if(!TextUtils.isEmpty(getTrulyRestorePayload())){
                performAuthLogin();
            }else{
                AccountManager2.getInstance().guestLogin();
            }
        }
    }

    private static final class SingletonHolder {
        private static final AccountManager2 INSTANCE = new AccountManager2();
    }
}
