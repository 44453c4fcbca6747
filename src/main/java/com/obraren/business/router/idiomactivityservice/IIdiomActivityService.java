/*
 * Declares the network calls that other modules make to this module through ARouter, which finds
 * an implementation of this IProvider by its route. Most calls report the server's reply as a
 * JSONObject to a Volley Response.Listener and report failures to a Response.ErrorListener. The
 * last three return the NetworkRequest they build to the caller.
 */
package com.obraren.business.router.idiomactivityservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.obraren.business.account.WeixinLoginBean;
import com.obraren.business.net.NetworkRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CoinAwardBean;

/**
 * 描述：成语活动模块的服务（ARouter provider）：金币、新用户金币信息、我的页面、提现账号、七牛配置和启动请求
 */
public interface IIdiomActivityService extends IProvider {

    void giveCoinAward(CoinAwardBean coinAward, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * Takes only a success listener, so this signature gives the caller no error callback.
     */
    void newUserCoinInfo(Response.Listener<JSONObject> listener);

    void moduleMine(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void withdrawUpdateAccount(WeixinLoginBean weixinLoginBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void withdrawBindWechat(WeixinLoginBean weixinLoginBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void getQiNiuConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * Takes no listeners and may throw JSONException, which callers must catch or declare.
     */
    NetworkRequest reqRetentionCallback() throws JSONException;

    NetworkRequest appStart(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    NetworkRequest appInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
