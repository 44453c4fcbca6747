/*
 * Volley JSON request that logs each outcome and sends a successful response to two optional
 * listeners. The Builder fills a JsonRequestBase.RequestBuilder, and build() passes it to the base
 * constructor. createRequest wires the SceneRequest's callbacks to logResponse and logError.
 * logResponse forwards to responseListener, which the constructor sets up to call the transformed
 * listener with the JSON cached by transformJson and then the raw listener with the body as
 * received. Errors go only to the base errorListener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.JsonRequestBase;
import com.obraren.sceneadsdk.base.net.SceneRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json返回的request
 */

public final class SceneJsonRequest extends JsonRequestBase {

    /**
     * Set only by transformJson. The transformed listener gets whatever value is here when the
     * response arrives, or null if transformJson has not run.
     */
    private JSONObject transformedJson;

    private final Response.Listener<JSONObject> transformedListener;

    private final Response.Listener<JSONObject> rawListener;

    protected SceneJsonRequest(SceneJsonRequest.Builder builder) {
        super(builder.requestBuilder);

        rawListener = builder.rawListener;
        transformedListener = builder.transformedListener;

        // The transformed listener runs before the raw one. Either may be absent, and if both are
        // null the response is only logged.
        responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (transformedListener != null) {
                    transformedListener.onResponse(transformedJson);
                }

                if (rawListener != null) {
                    rawListener.onResponse(response);
                }
            }
        };
    }

    /**
     * 请求成功回调
     *
     * @param tag      请求的tag
     * @param response json返回
     */
    private void logResponse(String tag, JSONObject response) {

        // Writes the url, method, request body, tag and response to the verbose log; a null body
        // or response prints as empty text.
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt(""));
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt(""));
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + url);
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + method);
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + (requestJson != null ? requestJson.toString() : ""));
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + tag);
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + (response != null ? response.toString() : ""));
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt(""));

        // Forwarding comes after logging, so listeners see the response only once it has been
        // written to the log.
        if (responseListener != null) {
            responseListener.onResponse(response);
        }

    }

    /**
     * 请求错误回调
     *
     * @param tag   请求的tag
     * @param error VolleyError
     */
    private void logError(String tag, VolleyError error) {

        // Same layout as the success log, with the error message in place of the response body.
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt(""));
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt(""));
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + url);
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + method);
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + (requestJson != null ? requestJson.toString() : ""));
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + tag);
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + (error != null ? error.getMessage() : ""));
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt(""));

        // A failure reaches only the base errorListener; neither response listener is called.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    protected JSONObject transformJson() {
        // Caches the base transformation so that the response listener can later hand it to the
        // transformed listener.
        transformedJson = super.transformJson();

        return transformedJson;
    }

    @Override
    protected Request<?> createRequest(final String tag, JSONObject requestJson) {
        // Both callbacks capture the tag, so their log lines name the request they belong to.
        SceneRequest jsonRequest = new SceneRequest(url, method, requestJson, tag,
                response -> logResponse(tag, response),
                error -> logError(tag, error), requestTag);
        // A caller's policy wins. Otherwise the request uses a 30000 ms timeout, no retries and a
        // backoff multiplier of 1.0, so one failed attempt reports an error.
        if (retryPolicy != null) {
            jsonRequest.setRetryPolicy(retryPolicy);
        } else {
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }

        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt(""));
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt(""));
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + url);
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + method);
        // When both bodies are set, the array body is logged in place of the object body.
        if (requestJsonArray != null) {
            LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + requestJsonArray.toString());
        } else {
            LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + (this.requestJson != null ? this.requestJson.toString() : ""));
        }
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt("") + tag);
        LogUtils.logv(StringCipher.encrypt(""), StringCipher.encrypt(""));

        return jsonRequest;
    }

    /**
     * Collects settings into the base RequestBuilder; only the two response listeners are kept on
     * this class.
     */
    public static class Builder {

        private final JsonRequestBase.RequestBuilder requestBuilder;

        private Response.Listener<JSONObject> transformedListener;

        private Response.Listener<JSONObject> rawListener;

        public Builder(Context context) {
            requestBuilder = JsonRequestBase.requestBuilder(context);
        }

        public SceneJsonRequest build() {
            return new SceneJsonRequest(this);
        }

        /**
         * This setter is package-private, so only code in this package can register the
         * transformed listener.
         */
        Builder setTransformedListener(Response.Listener<JSONObject> transformedListener) {
            this.transformedListener = transformedListener;
            return this;
        }

        public Builder setRawListener(Response.Listener<JSONObject> rawListener) {
            this.rawListener = rawListener;
            return this;
        }

        public Builder setJson(JSONObject json) {
            requestBuilder.setJson(json);
            return this;
        }

        public Builder setMethod(int method) {
            requestBuilder.setMethod(method);
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            requestBuilder.setErrorListener(listener);
            return this;
        }

        public Builder setTag(String tag) {
            requestBuilder.setTag(tag);
            return this;
        }

        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            requestBuilder.setRetryPolicy(retryPolicy);
            return this;
        }

        public Builder setJsonArray(JSONArray jsonArray) {
            requestBuilder.setJsonArray(jsonArray);
            return this;
        }

        public Builder setTimeout(int timeout) {
            requestBuilder.setTimeout(timeout);
            return this;
        }
    }

}
