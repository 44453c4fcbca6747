/*
 * One BaseNetModel instance, built on the application context, sends every request of this module.
 * Each public method passes a path and a body to build, which makes a POST NetworkRequest to
 * getUrl(path) with a JSON body and the caller's listeners. Most methods send it at once with
 * request(); reqRetentionCallback, appStart and appInfo return it unsent. Bodies are either empty
 * objects or beans converted by toJson.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.app.StringCipher;
import com.obraren.business.account.WeixinLoginBean;
import com.obraren.business.net.NetworkRequest;
import com.obraren.sceneadsdk.base.net.BaseNetModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成语活动模块的请求（服务名和路径与其他服务端值一样是隐藏的）：每个请求以 JSON 发出，JSON 应答交给调用方
 */
public class IdiomActivityServiceNetModel extends BaseNetModel {

    /**
     * volatile so the unlocked check in getInstance sees a fully constructed instance.
     */
    private static volatile IdiomActivityServiceNetModel instance;

    private IdiomActivityServiceNetModel(Context context) {
        super(context);
    }

    public static IdiomActivityServiceNetModel getInstance() {
        if (instance == null) {
            synchronized (IdiomActivityServiceNetModel.class) {
                if (instance == null) {
                    // The instance keeps the application context, so no caller's context is held.
                    instance = new IdiomActivityServiceNetModel(AppCommonUtils.getApplication());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringCipher.encrypt("");
    }

    /**
     * Only builds the request: URL from getUrl, JSON body, POST method, and success and failure
     * listeners, which may be null. Sending it is left to the caller.
     */
    private NetworkRequest build(String path, JSONObject json, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        return new NetworkRequest(requestBuilder().url(getUrl(path)).json(json).method(Request.Method.POST)
                .success(listener).fail(errorListener));
    }

    /**
     * Goes through fastjson to a string and then org.json to an object, so the body carries the
     * same keys that fastjson writes for the bean; a null bean or an unparseable string yields an
     * empty object, and the request is still sent.
     */
    private static JSONObject toJson(Object bean) {
        try {
            return bean == null ? new JSONObject() : new JSONObject(JSON.toJSONString(bean));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void giveCoinAward(CoinAwardBean coinAward, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The coin award bean becomes the JSON body, and the request is sent at once.
        build(StringCipher.encrypt(""), toJson(coinAward), listener, errorListener).request();
    }

    /**
     * An empty JSON body, sent at once; the same holds for moduleMine and getQiNiuConfig.
     */
    public void newUserCoinInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        build(StringCipher.encrypt(""), new JSONObject(), listener, errorListener).request();
    }

    public void moduleMine(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        build(StringCipher.encrypt(""), new JSONObject(), listener, errorListener).request();
    }

    /**
     * Both withdraw calls send the WeixinLoginBean fields as the body and differ only in their
     * path.
     */
    public void withdrawUpdateAccount(WeixinLoginBean weixinLoginBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        build(StringCipher.encrypt(""), toJson(weixinLoginBean), listener, errorListener).request();
    }

    public void withdrawBindWechat(WeixinLoginBean weixinLoginBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        build(StringCipher.encrypt(""), toJson(weixinLoginBean), listener, errorListener).request();
    }

    public void getQiNiuConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        build(StringCipher.encrypt(""), new JSONObject(), listener, errorListener).request();
    }

    /**
     * Built, not sent: the caller sends it.
     */
    public NetworkRequest reqRetentionCallback() throws JSONException {
        // Without listeners, the response and any error are not reported to anyone.
        return build(StringCipher.encrypt(""), new JSONObject(), null, null);
    }

    /**
     * The caller must call request() on the result for anything to be sent; appInfo works the same
     * way.
     */
    public NetworkRequest appStart(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        return build(StringCipher.encrypt(""), new JSONObject(), listener, errorListener);
    }

    public NetworkRequest appInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        return build(StringCipher.encrypt(""), new JSONObject(), listener, errorListener);
    }
}
