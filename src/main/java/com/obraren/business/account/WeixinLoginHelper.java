/*
 * Two login flows. loginByWeixin asks the share SDK (UMShareAPI) for WeChat platform info, turns
 * the returned map into a WeixinLoginBean and reports success, error or cancel to the caller's
 * callback. fetchLoginInfo runs AuthManager's auth and maps the returned code onto a LoadCallback,
 * logging each outcome with DebugLogger. Neither method stores the result.
 */
package com.obraren.business.account;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obraren.app.StringCipher;
import com.obraren.tool.auth.AuthManager;
import com.obraren.tool.utils.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppCommonUtils;
import unnamed.DebugLogger;
import unnamed.LoadCallback;
import unnamed.CancelableResultCallback;

public class WeixinLoginHelper {
    /**
     * callback may be null; then every listener event is dropped and no bean is built.
     */
    public void loginByWeixin(@NonNull Activity activity, final CancelableResultCallback<WeixinLoginBean> callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            // Nothing is reported when the SDK starts the request.
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) {
                    // Each field is copied from the SDK map under its own key, and a missing key
                    // leaves that field null. serveAccessToken is not set here.
                    WeixinLoginBean weixinLoginBean = new WeixinLoginBean();
                    weixinLoginBean.openid = data.get(StringCipher.encrypt2(""));
                    weixinLoginBean.uid = data.get(StringCipher.encrypt2(""));
                    weixinLoginBean.accessToken = data.get(StringCipher.encrypt2(""));
                    weixinLoginBean.refreshToken = data.get(StringCipher.encrypt2(""));
                    weixinLoginBean.expiration = data.get(StringCipher.encrypt2(""));
                    weixinLoginBean.name = data.get(StringCipher.encrypt2(""));
                    weixinLoginBean.gender = data.get(StringCipher.encrypt2(""));
                    weixinLoginBean.iconUrl = data.get(StringCipher.encrypt2(""));
                    weixinLoginBean.city = data.get(StringCipher.encrypt2(""));
                    weixinLoginBean.prvinice = data.get(StringCipher.encrypt2(""));
                    weixinLoginBean.country = data.get(StringCipher.encrypt2(""));

                    callback.onSuccess(weixinLoginBean);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The Throwable is not passed on; the caller only gets a fixed message from
                    // StringCipher.
                    callback.onError(StringCipher.encrypt2(""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }


    /**
     * loadCallback is used without a null check, unlike the callback in loginByWeixin. The result
     * JSON holds only the auth code.
     */
    public void fetchLoginInfo(LoadCallback<JSONObject> loadCallback) {
        AuthManager.INSTANCE.auth(StringCipher.encrypt2(""),
                openIdToken -> {

                    LogUtil.log(StringCipher.encrypt2(""), StringCipher.encrypt2("") + openIdToken.getCode());
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringCipher.encrypt2(""), openIdToken.getCode());
                        // Only code 0 counts as success; -2 and any other code both call onError.
                        // Example: code 0 gives onSuccess with JSON holding 0, then onComplete;
                        // code 5 gives onError, then onComplete.
                        switch (openIdToken.getCode()) {
                            case -2://失败
                                loadCallback.onError();
                                DebugLogger.logStatus(AppCommonUtils.getApplication(), StringCipher.encrypt2(""));
                                break;
                            case 0://成功
                                loadCallback.onSuccess(jsonObject);
                                DebugLogger.logEvent(AppCommonUtils.getApplication(), StringCipher.encrypt2(""));
                                break;
                            default:
                                loadCallback.onError();
                                DebugLogger.logStatus(AppCommonUtils.getApplication(), StringCipher.encrypt2(""));
                                break;

                        }
                        // Runs after whichever branch was taken, so onComplete always follows
                        // onSuccess or onError.
                        loadCallback.onComplete();
                        DebugLogger.logStatus(AppCommonUtils.getApplication(), StringCipher.encrypt2(""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                });
    }


}
