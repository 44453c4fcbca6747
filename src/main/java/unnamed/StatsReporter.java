/*
 * Sends JSON requests to endpoints built from the shared host, this controller's function name and
 * a per-call path: an event report, a code report and two user-agent uploads. Each method builds
 * its JSON body, attaches success and failure callbacks and fires the request asynchronously, so
 * it returns before any response arrives. Exceptions thrown while building the body or the request
 * are caught and printed, so callers get no error signal. requestUserAgent builds through
 * NetRequest.builder with mContext, while the other three use the inherited requestBuilder().
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlHelper;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class StatsReporter extends BaseNetController {

    public StatsReporter(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringCipher.encrypt("");
    }

    @Override
    protected String getUrl(String path) {
        return NetUrlHelper.buildUrl(NetUrlHelper.getHost(), getFunName(), path);
    }

    /**
     * 统计事件
     */
    public void reportEvent(int eventCode, String message) {
        String url = getUrl(StringCipher.encrypt(""));
        try {
            JSONObject params = new JSONObject();
            // The event code and message become two fields of one JSON object.
            params.put(StringCipher.encrypt(""), eventCode);
            params.put(StringCipher.encrypt(""), message);
            requestBuilder()
                    .url(url)
                    .json(params)
                    .success(response ->
                        LogUtils.logd(StringCipher.encrypt(""), StringCipher.encrypt("") + eventCode + StringCipher.encrypt("") + message + StringCipher.encrypt("")))
                    .fail(error ->
                            LogUtils.logd(StringCipher.encrypt(""), StringCipher.encrypt("") + error.getMessage()))
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求UA
     */
    public void requestUserAgent(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringCipher.encrypt(""));
        Log.i(StringCipher.encrypt(""), StringCipher.encrypt("") + url);
        try {
            JSONObject params = new JSONObject();

            // Each user-agent string is added only when non-empty, so the body may hold both
            // fields, one of them, or neither.
            String webUa = Machine.getUserAgentWeb();
            String httpUa = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(webUa)) {
                // The single-argument URLEncoder.encode uses the platform default charset, and the
                // encoded text is then stored as a JSON string value.
                params.put(StringCipher.encrypt(""), URLEncoder.encode(webUa));
            }
            if (!TextUtils.isEmpty(httpUa)) {
                params.put(StringCipher.encrypt(""), URLEncoder.encode(httpUa));
            }

            ((NetRequest) NetRequest.builder(mContext)
                    .url(url)
                    .json(params)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .buildRequest())
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same body as requestUserAgent but sends it through requestBuilder(), delivering
     * the response to the caller's listeners.
     */
    public void postUserAgent(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringCipher.encrypt(""));
        try {
            JSONObject params = new JSONObject();

            String webUa = Machine.getUserAgentWeb();
            String httpUa = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(webUa)) {
                params.put(StringCipher.encrypt(""), URLEncoder.encode(webUa));
            }
            if (!TextUtils.isEmpty(httpUa)) {
                params.put(StringCipher.encrypt(""), URLEncoder.encode(httpUa));
            }

            requestBuilder()
                    .url(url)
                    .json(params)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报code
     */
    public void reportCode(int code) {
        String url = getUrl(StringCipher.encrypt(""));
        try {
            JSONObject params = new JSONObject();
            // The code is the only field in the body.
            params.put(StringCipher.encrypt(""), code);
            // As in reportEvent, both outcomes end in a log line and nothing is returned to the
            // caller.
            requestBuilder()
                    .url(url)
                    .json(params)
                    .success(response ->
                            LogUtils.logd(StringCipher.encrypt(""), StringCipher.encrypt("")))
                    .fail(error ->
                            LogUtils.logd(StringCipher.encrypt(""), StringCipher.encrypt("") + error.getMessage()))
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
