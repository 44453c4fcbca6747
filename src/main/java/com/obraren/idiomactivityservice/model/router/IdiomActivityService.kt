/*
 * Exposes the idiom activity network calls as a routed service. Apart from the empty init, every
 * method delegates to the IdiomActivityServiceNetModel singleton, passing its listeners through
 * unchanged. The one exception is newUserCoinInfo, which wraps the caller's listener so the
 * response's "data" field is parsed into a NewUserCoinInfoBean and stored in CommonSettingConfig
 * before the caller sees the response.
 */
package com.obraren.idiomactivityservice.model.router

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.obraren.business.net.NetworkRequest
import com.obraren.business.router.idiomactivityservice.IIdiomActivityService
import com.obraren.business.utils.CommonSettingConfig

import org.json.JSONException
import org.json.JSONObject

import unnamed.CoinAwardBean
import unnamed.IdiomActivityServiceNetModel
import unnamed.NewUserCoinInfoBean
import com.obraren.business.account.WeixinLoginBean

/**
 * ARouter resolves this provider by this path string, so callers find it through the router
 * instead of constructing the class.
 */
@Route(path = "/idiomactivityservice/provider/IdiomActivityService")
class IdiomActivityService : IIdiomActivityService {

    override fun giveCoinAward(coinAward:CoinAwardBean,listener: Response.Listener<JSONObject>?, errorListener: Response.ErrorListener?) {
        IdiomActivityServiceNetModel.getInstance().giveCoinAward(coinAward,listener, errorListener)
    }

    override fun newUserCoinInfo(listener: Response.Listener<JSONObject>?) {
        // Cache the new-user coin info before passing the response on; errors are ignored
        IdiomActivityServiceNetModel.getInstance().newUserCoinInfo(object : Response.Listener<JSONObject> {
            override fun onResponse(response: JSONObject?) {
                // optString gives an empty string when "data" is absent, and the safe call yields
                // null when the response itself is null; either value goes straight to the parser.
                var newUserCoinInfo = JSON.parseObject(
                    response?.optString("data"),
                    NewUserCoinInfoBean::class.java
                )
                var instance = CommonSettingConfig.getInstance()
                // Storing first means code run from the caller's listener can already read the new
                // info from CommonSettingConfig.
                instance.setNewUserCoinInfo(newUserCoinInfo)
                // The listener may be null; the request then runs only to fill the cache.
                listener?.onResponse(response)
            }

        }, Response.ErrorListener {

        })

    }

    override fun moduleMine(listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener?) {
        IdiomActivityServiceNetModel.getInstance().moduleMine(listener, errorListener)
    }

    override fun withdrawUpdateAccount(weixinLoginBean: WeixinLoginBean, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener?) {
        IdiomActivityServiceNetModel.getInstance().withdrawUpdateAccount(weixinLoginBean, listener, errorListener)
    }

    override fun withdrawBindWechat(weixinLoginBean: WeixinLoginBean?, listener: Response.Listener<JSONObject>?, errorListener: Response.ErrorListener?) {
        IdiomActivityServiceNetModel.getInstance().withdrawBindWechat(weixinLoginBean,listener, errorListener)
    }

    override fun getQiNiuConfig(listener: Response.Listener<JSONObject>?, errorListener: Response.ErrorListener?) {
        IdiomActivityServiceNetModel.getInstance().getQiNiuConfig(listener, errorListener)
    }

    /**
     * Unlike the listener-based methods, this takes no callbacks and just hands back the
     * NetworkRequest built by the net model.
     */
    @Throws(JSONException::class)
    override fun reqRetentionCallback(): NetworkRequest = IdiomActivityServiceNetModel.getInstance().reqRetentionCallback()

    override fun appStart(listener: Response.Listener<JSONObject>?, errorListener: Response.ErrorListener?): NetworkRequest =IdiomActivityServiceNetModel.getInstance().appStart(listener, errorListener)

    override fun appInfo(listener: Response.Listener<JSONObject>?, errorListener: Response.ErrorListener?): NetworkRequest =IdiomActivityServiceNetModel.getInstance().appInfo(listener, errorListener)

    /**
     * Left empty because each call fetches the net model singleton itself, so no setup is needed
     * here.
     */
    override fun init(context: Context?) {
    }
}
