/*
 * Sends stats and config requests to one service. Each method builds a URL from the shared prefix,
 * the fixed function name and one of four fixed paths, then issues a POST through the base request
 * builder with the given success and error listeners. reportEvent sends one object with four
 * fields, reportMap sends an array with one object per map entry, and the two fetch methods pass
 * no JSON body. Results arrive only through the listeners, because the methods return nothing.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneStatsRequest extends BaseNetRequest {

    /**
     * Each path is computed once at class load by StringCipher and reused by every request of its
     * kind.
     */
    private static final String pathReport = StringCipher.encrypt("");
    private static final String pathConfig = StringCipher.encrypt("");
    private static final String pathInit = StringCipher.encrypt("");
    private static final String pathBatch = StringCipher.encrypt("");


    protected SceneStatsRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Function name that getNewUrl places between the prefix and the path.
        return StringCipher.encrypt("");
    }

    @Override
    protected String getNewUrl(String path) {
        // The URL is buildUrl(prefix, function name, path); the prefix is read on every call, so a
        // changed prefix applies to the next request.
        String funName = getFunName();
        String urlPrefix = NetUrlUtils.getUrlPrefix();
        return NetUrlUtils.buildUrl(urlPrefix, funName, path);
    }

    /**
     * 上报事件
     * @param errCode   错误类型
     * @param startSize 起始请求数量
     * @param endSize   最终请求数量
     * @param isSuccess 是否执行成功
     * @param successListener 成功回调
     * @param errorListener 失败回调
     */
    public void reportEvent(String errCode, String startSize, String endSize, String isSuccess, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Four string values go under separate keys; a null argument leaves its key out,
            // because put with null removes the mapping.
            jsonObject.put(StringCipher.encrypt(""), errCode);
            jsonObject.put(StringCipher.encrypt(""), startSize);
            jsonObject.put(StringCipher.encrypt(""), endSize);
            jsonObject.put(StringCipher.encrypt(""), isSuccess);
        } catch (Exception e) {
            // A failed put is only printed, and the request is still sent with whatever fields
            // were set.
            e.printStackTrace();
        }

        requestBuilder().url(getNewUrl(pathReport))
                .json(jsonObject).success(successListener).fail(errorListener).method(Request.Method.POST).build()
                .request();
    }

    /**
     * 拉取配置
     * @param successListener 成功回调
     * @param errorListener 失败回调
     */
    public void fetchConfig(final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
        // json(null) passes no body object.
        requestBuilder().url(getNewUrl(pathConfig))
                .json(null).success(successListener).fail(errorListener).method(Request.Method.POST).build()
                .request();
    }

    public void reportMap(Map<String, String> errCodeMap, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
        JSONArray array = new JSONArray();
        // Each map entry becomes its own object with the key and value under two fields, in the
        // map's iteration order; an empty map sends an empty array.
        for (Map.Entry<String, String> map : errCodeMap.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringCipher.encrypt(""), map.getKey());
                jsonObject.put(StringCipher.encrypt(""), map.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(jsonObject);
        }

        // Uses jsonArray instead of json, unlike the other requests.
        requestBuilder().url(getNewUrl(pathBatch))
                .jsonArray(array).success(successListener).fail(errorListener).method(Request.Method.POST).build()
                .request();
    }

    /**
     * 拉取初始化数据
     * @param successListener 成功回调
     * @param errorListener 失败回调
     */
    public void fetchInitData(final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
        requestBuilder().url(getNewUrl(pathInit))
                .json(null).success(successListener).fail(errorListener).method(Request.Method.POST).build()
                .request();
    }
}
