/*
 * Builds the JSON body and the Volley request for one call of the ad SDK. The constructor copies
 * every setting from a request builder once, and only the two listeners stay non-final. Each
 * request() asks the subclass's createRequest for a fresh Volley request, passing the body made by
 * transformJson, and hands it to the shared VolleyQueue, so one object can be sent again with the
 * same settings.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request of the ad SDK with a JSON body: the body gets the SDK's common header
 * ({@link SceneAdSdk#getRequestHeader()}), a subclass makes the Volley request, and
 * {@link #request()} puts it on the queue.
 */
public abstract class JsonRequestBase {

    /**
     * {@link NetRequest.RequestBuilder} and {@link JsonRequestBase#requestBuilder} give this.
     */
    public static class RequestBuilder extends com.obraren.sceneadsdk.base.net.request.RequestBuilder {
        public RequestBuilder(Context context) {
            super(context);
        }
    }

    /**
     * Returns a new builder on each call; callers fill it and call build() to get a NetRequest.
     */
    public static RequestBuilder requestBuilder(Context context) {
        return new RequestBuilder(context);
    }

    protected final Context context;
    protected final String url;
    protected final int method;
    protected final JSONObject requestJson;
    protected final JSONArray requestJsonArray;
    protected final String requestTag;
    protected final RetryPolicy retryPolicy;
    protected Response.Listener<JSONObject> responseListener;
    protected Response.ErrorListener errorListener;

    protected JsonRequestBase(com.obraren.sceneadsdk.base.net.request.RequestBuilder builder) {
        context = builder.context;
        url = builder.url;
        method = builder.method;
        requestJson = builder.json;
        requestJsonArray = builder.jsonArray;
        requestTag = builder.tag;
        // A positive timeout with no retry policy set becomes a policy of that many milliseconds
        // with no retries and backoff 1.0. A policy that was set always wins, so timeout 5000 plus
        // a set policy keeps the set policy. With neither, the field stays null and the subclass
        // picks its own default.
        retryPolicy = builder.timeoutMs > 0 && builder.retryPolicy == null
                ? new DefaultRetryPolicy(builder.timeoutMs, 0, 1.0F) : builder.retryPolicy;
        responseListener = builder.successListener;
        errorListener = builder.errorListener;
    }

    /**
     * The body that is sent: the given JSON (or an empty one) with the common header added.
     */
    protected JSONObject transformJson() {
        JSONObject body;
        try {
            // The given JSON is rebuilt from its text, so putting the header in never changes the
            // caller's object.
            body = requestJson == null ? new JSONObject() : new JSONObject(requestJson.toString());
            body.put(StringCipher.encrypt(""), SceneAdSdk.getRequestHeader());
        } catch (JSONException e) {
            // If putting the header fails, the caller's JSON goes out as given, without the
            // header, and it is null when none was set.
            body = requestJson;
        }
        return body;
    }

    protected abstract Request<?> createRequest(String tag, JSONObject requestJson);

    public void request() {
        // The request tag is passed as the first argument, so NetRequest uses the same value as
        // log tag and as cancel tag.
        Request<?> volleyRequest = createRequest(requestTag, transformJson());
        VolleyQueue.add(context, volleyRequest);
    }

    public void execute() {
        request();
    }
}
