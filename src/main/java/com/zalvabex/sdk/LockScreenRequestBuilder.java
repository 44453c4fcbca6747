/*
 * Fluent contract for lock-screen requests: prepare() starts a fresh set of parameters, setters
 * return the builder for chaining, and each void request method sends what has been set.
 */
package com.zalvabex.sdk;

import com.android.volley.Response;

import org.json.JSONObject;

public interface LockScreenRequestBuilder {

    LockScreenRequestBuilder prepare();

    LockScreenRequestBuilder setOpenAd(boolean open);

    void requestContentConfig(String scene);

    void requestPriority();

    void requestModifyStatus();

    LockScreenRequestBuilder setErrorListener(Response.ErrorListener errorListener);

    LockScreenRequestBuilder setResponseListener(Response.Listener<JSONObject> responseListener);

    /**
     * The priority request; it is sent by execute().
     */
    PriorityRequest request(Response.Listener<JSONObject> responseListener);

}
