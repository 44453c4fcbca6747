/*
 * Static entry points for the two login paths; each call creates a fresh auth task and runs it
 * with the caller's callback, so no task object is reused between logins.
 */
package com.obraren.business.account;

import android.app.Activity;

import org.json.JSONObject;

import unnamed.AuthCallback;
import unnamed.ServerAuthTask;
import unnamed.WeixinAuthTask;

/**
 * 登录外观类
 */
public class LoginFacade {

    /**
     * 微信登录
     */
    public static void loginWithWeixin(Activity activity, AuthCallback<WeixinLoginBean> authCallback) {
        WeixinAuthTask task = new WeixinAuthTask();
        task.execute(activity, authCallback);
    }

    /**
     * 服务器登录
     */
    public static void loginWithServer(AuthCallback<JSONObject> authCallback) {
        ServerAuthTask task = new ServerAuthTask();
        // The server task gets no Activity; null is passed in its place.
        task.execute(null, authCallback);
    }
}
