/*
 * Runs a user login through SceneStatsRequest and caches the WxUserLoginResult it returns.
 * requestLoginResult answers from the cache or starts a single fetch whose result is shared by all
 * callers queued while it is pending. loginWithWeixin and bindWeixin post profile data and replace
 * the cached result with the response. A parsed result sets the WeChat bind flag, and a non-zero
 * ctime is kept in memory and persisted to MMKV. requestByKey and requestByToken need a cached
 * result and otherwise fail at once.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.sceneadsdk.base.utils.ServerTimeUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class WxLoginManager {

    private static final String SP_NAME = StringCipher.encrypt("");
    private static final String CTIME_KEY = StringCipher.encrypt("");

    private WxUserLoginResult loginResult;
    private final SceneStatsRequest api;

    private final List<Response.Listener<WxUserLoginResult>> successCallbacks;
    private final List<Response.ErrorListener> errorCallbacks;

    private long ctime;
    private boolean bindWeixinFlag;

    private boolean bindAliFlag;
    public WxLoginManager(Context context) {
        api = new SceneStatsRequest(context);
        successCallbacks = new CopyOnWriteArrayList<>();
        errorCallbacks = new CopyOnWriteArrayList<>();
        // ctime starts from a long read from MMKV, which is 0 when nothing is stored, so getCtime2
        // has a value before any login.
        long ctimeFromMigrate = MmkvUtils.getMmkv(StringCipher.encrypt("")).decodeLong(StringCipher.encrypt(""));
        ctime = ctimeFromMigrate;
    }

    /**
     * 登录接口响应
     */
    private void handleLoginResponse(JSONObject jsonObject) {
        // On a non-null parse the device is marked logged in, both bind flags are copied, and
        // server time and ctime are updated; a null parse leaves loginResult null, so the next
        // requestLoginResult fetches again.
        loginResult = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            DeviceActivateManager.getInstance().setLoggedIn(true);
            bindWeixinFlag = loginResult.isBindWeixinFlag();
            bindAliFlag = loginResult.isBindAliFlag();
            ServerTimeUtils.updateServerTime(loginResult.getCurrentTimeStamp());
            saveCtime(loginResult.getCtime());
        }

        // Every queued success callback receives the same result, which can be null when parsing
        // returned null.
        for (Response.Listener<WxUserLoginResult> callback : successCallbacks) {
            if (callback != null) {
                callback.onResponse(loginResult);
            }
        }

        // Clearing both lists marks the fetch as finished; the error listeners queued with it are
        // dropped without being called.
        successCallbacks.clear();
        errorCallbacks.clear();
    }

    /**
     * 处理登录错误
     */
    private void onLoginError(VolleyError error) {
        // Marks the device logged out and notifies each queued error listener; loginResult stays
        // as it was, so if it is still null the next requestLoginResult issues a fresh fetch.
        DeviceActivateManager.getInstance().setLoggedIn(false);

        for (Response.ErrorListener callback : errorCallbacks) {
            if (callback != null) {
                callback.onErrorResponse(error);
            }
        }

        successCallbacks.clear();
        errorCallbacks.clear();
    }

    /**
     * 绑定微信
     *
     * @param openid             微信openid
     * @param unionId            微信unionId
     * @param nickName           微信昵称
     * @param headImg            微信头像
     */
    public void bindWeixin(String headImg, String nickName, String openid, String unionId) {
        // Once bound, no request is sent at all; the flag comes from a login response or from
        // applyLoginInfo.
        if (bindWeixinFlag) {
            LogUtils.logi(null, StringCipher.encrypt(""));
            return;
        }

        // A success replaces the cached loginResult through applyLoginInfo; a failure is only
        // logged, and the caller gets no callback either way.
        api.reportEvent(headImg, nickName, openid, unionId,
                this::applyLoginInfo,
                err -> LogUtils.loge(null, StringCipher.encrypt("") + err.getMessage()));
    }

    /**
     * 登陆接口响应时应用登陆信息
     */
    private void applyLoginInfo(JSONObject response) {
        LogUtils.logi(null, StringCipher.encrypt("") + response);
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        // A zero ctime is ignored by saveCtime, so the previous value survives; the bind flag can
        // only be switched on here, never off.
        saveCtime(loginResult.getCtime());

        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
    }

    /**
     * 应用登录信息并回调
     */
    private void applyLoginInfoAndNotify(Response.Listener callback, JSONObject jsonObject) {
        LogUtils.logi(null, StringCipher.encrypt("") + jsonObject);
        // Unlike handleLoginResponse, this path leaves bindAliFlag, server time and the logged-in
        // state unchanged, but it still replaces the cached loginResult.
        loginResult = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());

        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        if (callback != null) {
            callback.onResponse(loginResult);
        }
    }

    /**
     * 保存非零的 ctime
     */
    private void saveCtime(long ctime) {
        // Zero means the response carried no ctime: if 5 is stored and a response has 0, the
        // stored 5 is kept; a non-zero value replaces both the field and the MMKV entry.
        if (ctime == 0) {
            return;
        }

        this.ctime = ctime;
        MmkvUtils.getMmkv(SP_NAME).encode(CTIME_KEY, this.ctime);
    }

    public long getCtime2() {
        return ctime;
    }

    /**
     * 用户是否绑定微信
     */
    public boolean isBindWeixin() {
        return bindWeixinFlag;
    }

    /**
     * 微信登录
     * @param responseCallback 登录成功回调
     * @param error            报错回调
     */
    public void loginWithWeixin(
            WxLoginResult data,
            Response.Listener<WxUserLoginResult> responseCallback,
            Response.ErrorListener error) {
        // Null data fails at once with a locally built VolleyError, and no request is sent.
        if (data == null) {
            if (error != null) {
                error.onErrorResponse(new VolleyError(StringCipher.encrypt("")));
            }
            return;
        }

        WxLoginResult.UserInfo userInfo = data.getUserInfo();
        // Missing user info sends an empty nickname and icon, while openId and unionId still come
        // from data.
        String nickName = userInfo != null ? userInfo.getNickName() : "";
        String icon = userInfo != null ? userInfo.getIconUrl() : "";

        api.reportEvent(icon, nickName, data.getOpenId(), data.getUnionId(),
                (jsonObject) -> applyLoginInfoAndNotify(responseCallback, jsonObject),
                err -> {
                    LogUtils.loge(null, StringCipher.encrypt("") + err.getMessage());
                    if (error != null) {
                        error.onErrorResponse(err);
                    }
                }
        );
    }
    /**
     * 请求登录并返回登录结果
     */
    public void requestLoginResult(Response.Listener<WxUserLoginResult> responseCallback, Response.ErrorListener error) {
        // A cached result is answered synchronously with no network call.
        if (loginResult != null) {
            if (responseCallback != null) {
                responseCallback.onResponse(loginResult);
            }
            return;
        }

        // Only the caller that finds both lists empty starts fetchInitData; later callers are
        // queued. Example: A calls and the fetch starts, B calls before it returns and is queued,
        // then one response reaches both A and B and the lists are cleared.
        if (successCallbacks.isEmpty() && errorCallbacks.isEmpty()) {
            successCallbacks.add(responseCallback);
            errorCallbacks.add(error);
            api.fetchInitData(object -> handleLoginResponse(object), e -> onLoginError(e));
        } else {
            successCallbacks.add(responseCallback);
            errorCallbacks.add(error);
            LogUtils.logi(null, StringCipher.encrypt(""));
        }
    }

    /**
     * 登录后携带参数发起请求
     */
    public void requestByKey(String actionCode, Response.Listener<JSONObject> responseCallback, Response.ErrorListener error) {
        // Requires a cached login; the error listener is called without a null check, so it must
        // be non-null when no login exists.
        if (loginResult == null) {
            error.onErrorResponse(new VolleyError(StringCipher.encrypt("")));
            return;
        }

        // Sends a single-entry map holding actionCode under a fixed key, and the raw JSONObject
        // response goes to the caller.
        Map<String, String> param = new HashMap<>();
        param.put(StringCipher.encrypt(""), actionCode);
        api.reportMap(param, responseCallback, error);
    }

    /**
     * 登录后携带参数发起请求
     */
    public void requestByToken(String token, Response.Listener<JSONObject> responseCallback, Response.ErrorListener error) {
        if (loginResult == null) {
            error.onErrorResponse(new VolleyError(StringCipher.encrypt("")));
            return;
        }

        // Same shape as requestByKey, with the token as the only map value.
        Map<String, String> param = new HashMap<>();
        param.put(StringCipher.encrypt(""), token);
        api.reportMap(param, responseCallback, error);
    }

    public WxUserLoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * Needs no cached login and does not update loginResult; the parsed result goes only to the
     * callback.
     */
    public void fetchUserInfo(Response.Listener<WxUserLoginResult> responseCallback, Response.ErrorListener error) {
        api.fetchConfig(
                (jsonObject) -> {
                    if (responseCallback != null) {
                        responseCallback.onResponse(JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class));
                    }
                },
                e -> {
                    // Errors are logged and forwarded only when an error listener was given;
                    // otherwise they are dropped silently.
                    if (error != null) {
                        LogUtils.logw(null, StringCipher.encrypt("") + e.getMessage());
                        error.onErrorResponse(e);
                    }
                });
    }
    /**
     * Set only by handleLoginResponse, so it stays false after a login made through
     * loginWithWeixin alone.
     */
    public boolean isBindAli() {
        return bindAliFlag;
    }
}
