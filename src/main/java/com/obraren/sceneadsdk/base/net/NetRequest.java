/*
 * The concrete JSON request: createRequest turns the settings gathered by JsonRequestBase into a
 * SceneRequest, with the answer parsed as a JSON object. The static builder and newBuilder methods
 * don't build this class; both return HttpRequest's builder.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import org.json.JSONObject;

/**
 * The ad SDK's usual request: JSON body (or a JSON array), JSON answer. {@link #requestBuilder}
 * builds one; {@link #builder}/{@link #newBuilder} build a request whose answer is text
 * ({@link HttpRequest}).
 */
public class NetRequest extends JsonRequestBase {

    public NetRequest(com.obraren.sceneadsdk.base.net.request.RequestBuilder builder) {
        super(builder);
    }

    public static HttpRequest.Builder builder(Context context) {
        return HttpRequest.create(context);
    }

    public static HttpRequest.Builder newBuilder(Context context) {
        return HttpRequest.create(context);
    }

    @Override
    protected Request<?> createRequest(String tag, JSONObject requestJson) {
        // When a JSON array is set, its text is the body, and the object body with its common
        // header is not sent.
        SceneRequest request = requestJsonArray != null
                ? new SceneRequest(url, method, requestJsonArray.toString(), tag, responseListener, errorListener, requestTag)
                : new SceneRequest(url, method, requestJson, tag, responseListener, errorListener, requestTag);
        // With no policy from the builder, the timeout is 30 seconds with no retries.
        request.setRetryPolicy(retryPolicy != null ? retryPolicy : new DefaultRetryPolicy(30000, 0, 1.0F));
        return request;
    }
}
