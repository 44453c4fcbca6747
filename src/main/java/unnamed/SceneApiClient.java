/*
 * A single shared client for the SDK's internal API requests. The instance is created once, on the
 * first getInstance call, through initialization of the holder class. requestData builds a request
 * path from the product id, a channel and an optional function name, then requests getUrl of that
 * path. A successful response is parsed and one nested object is passed to the listener. Anything
 * else, including network failure, reaches the error listener, and exactly one listener is called
 * per request.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 场景SDK内部使用的api请求类
 */
public class SceneApiClient extends BaseNetController {

    private static class InstanceHolder {
        private static final SceneApiClient INSTANCE = new SceneApiClient();
    }

    protected SceneApiClient() {
        super(SceneAdSdk.getApplication());
    }

    public static SceneApiClient getInstance() {
        return SceneApiClient.InstanceHolder.INSTANCE;
    }

    @Override
    protected String getFunName() {
        return StringCipher.encrypt("");
    }

    /**
     * 请求数据
     * @param listener
     */
    public void requestData(String functionName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        // The activity channel is preferred when it is non-empty, with the current channel as the
        // fallback.
        String activeId = TextUtils.isEmpty(SceneAdSdk.getActivityChannel()) ? SceneAdSdk.getCurChannel() : SceneAdSdk.getActivityChannel();
        String channel = StringCipher.encrypt("") + SceneAdSdk.getParams().getPrdid()
                + StringCipher.encrypt("") + activeId;

        // A null or empty function name leaves that path segment off entirely.
        if (!TextUtils.isEmpty(functionName)) {
            channel += StringCipher.encrypt("") + functionName;
        }

        String finalChannel = channel;
        NetRequest.builder(SceneAdSdk.getApplication())
                .url(getUrl(finalChannel))
                .success(s -> {

                    // A body that is not JSON, or lacks the expected object, falls through to one
                    // shared error path. The JSONException is swallowed so both cases end there,
                    // reported as a VolleyError with a fixed message.
                    try {
                        JSONObject data = new JSONObject(s).optJSONObject(StringCipher.encrypt(""));
                        if (data != null) {
                            listener.onResponse(data);
                            return;
                        }
                    } catch (JSONException e) { }

                    errorListener.onErrorResponse(new VolleyError(StringCipher.encrypt("")));


                })
                .fail(e -> errorListener.onErrorResponse(e))
                .build()
                .request();

    }

}
