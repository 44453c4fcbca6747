/*
 * Collects what a content request needs before a ContentRequest is made from it. URL, method,
 * timeout, retry policy, JSON body and listeners go straight into a NetRequest.RequestBuilder,
 * while parameters gather separately in the params map. Callers start with create, chain setters
 * in any order and finish with build. Each builder gets its own delegate, so two builders made
 * from one context share no state.
 */
package unnamed;

import android.content.Context;

import com.obraren.content.network.ContentRequest;
import com.obraren.sceneadsdk.base.net.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fluent wrapper around NetRequest.RequestBuilder. Every setter forwards to delegate and returns
 * this for chaining.
 */
public final class ContentRequestBuilder {

    /**
     * Stays null until the first addParam call. Readers must handle null.
     */
    public Map<String, String> params;
    public final NetRequest.RequestBuilder delegate;

    /**
     * Private so every builder comes from create; the delegate is made here once, and every setter
     * forwards to it.
     */
    private ContentRequestBuilder(Context context) {

        delegate = NetRequest.requestBuilder(context);
    }

    public static ContentRequestBuilder create(Context context) {
        return new ContentRequestBuilder(context);
    }

    public ContentRequestBuilder setResponseListener(com.android.volley.Response.Listener<JSONObject> responseListener) {
        delegate.setResponseListener(responseListener);
        return this;
    }

    public ContentRequestBuilder setErrorListener(com.android.volley.Response.ErrorListener errorListener) {
        delegate.setErrorListener(errorListener);
        return this;
    }

    public ContentRequestBuilder addParam(String key, String value) {
        // Created on first use only: create(ctx).setUrl(u).build() leaves params null, while one
        // addParam("a", "1") yields a one-entry HashMap.
        if (params == null) {
            params = new HashMap<>();
        }
        // A repeated key replaces the earlier value.
        params.put(key, value);
        return this;
    }

    /**
     * Both body setters forward to the delegate, so which body is sent when both are called is
     * decided by NetRequest.RequestBuilder, not here.
     */
    public ContentRequestBuilder setJsonArrayBody(JSONArray jsonArray) {
        delegate.setJsonArray(jsonArray);
        return this;
    }

    public ContentRequestBuilder setJsonBody(JSONObject jsonObject) {
        delegate.setJson(jsonObject);
        return this;
    }
    public ContentRequestBuilder setRetryPolicy(com.android.volley.RetryPolicy retryPolicy) {
        delegate.setRetryPolicy(retryPolicy);
        return this;
    }

    /**
     * The builder itself is handed to ContentRequest, so params and delegate are read there after
     * all setters have run.
     */
    public <T> ContentRequest<T> build() {
        return new ContentRequest<>(this);
    }

    /**
     * The timeout is stored on the delegate like every other setting; this class keeps no copy of
     * it.
     */
    public ContentRequestBuilder setTimeoutMs(int ms) {
        delegate.setTimeoutMs(ms);
        return this;
    }

    public ContentRequestBuilder setMethod(int method) {
        delegate.setMethod(method);
        return this;
    }

    public ContentRequestBuilder setUrl(String url) {
        delegate.setUrl(url);
        return this;
    }
}
