/*
 * Collects the settings of one request in public fields, which JsonRequestBase's constructor
 * copies. build() hands the builder to NetRequest. Every setter returns the builder for chaining,
 * and the set-named and listener-named methods only forward to url, json, jsonArray, method,
 * success and fail, so the last call on a field wins. Nothing is checked here: a missing url or
 * listener goes through as null.
 */
package com.obraren.sceneadsdk.base.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.obraren.sceneadsdk.base.net.NetRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a {@link NetRequest}: a JSON (or JSON array) body, an answer as a JSON object. The
 * setters stand under two spellings (url/json/success/fail/method and setUrl/setJson/...), as
 * the callers use both.
 */
public class RequestBuilder {

    public final Context context;
    public String url;
    /**
     * Volley's get-or-post value: the request goes as POST when it has a body, else as GET, unless
     * method() sets another.
     */
    public int method = Request.Method.DEPRECATED_GET_OR_POST;
    public JSONObject json;
    /**
     * When set, it replaces the JSON object as the body.
     */
    public JSONArray jsonArray;
    public String tag;
    /**
     * A policy set here makes timeoutMs ignored.
     */
    public RetryPolicy retryPolicy;
    /**
     * Used only when above 0 and no retry policy is set.
     */
    public int timeoutMs;
    public Response.Listener<JSONObject> successListener;
    public Response.ErrorListener errorListener;

    public RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder json(JSONObject json) {
        this.json = json;
        return this;
    }

    public RequestBuilder jsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        return this;
    }

    public RequestBuilder method(int method) {
        this.method = method;
        return this;
    }

    public RequestBuilder success(Response.Listener<JSONObject> listener) {
        this.successListener = listener;
        return this;
    }

    public RequestBuilder fail(Response.ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public RequestBuilder successListener(Response.Listener<JSONObject> listener) {
        return success(listener);
    }

    public RequestBuilder errorListener(Response.ErrorListener listener) {
        return fail(listener);
    }

    public RequestBuilder setUrl(String url) {
        return url(url);
    }

    /**
     * The same as json(): the parameters travel as the JSON body.
     */
    public RequestBuilder setParams(JSONObject json) {
        return json(json);
    }

    public RequestBuilder setJson(JSONObject json) {
        return json(json);
    }

    public RequestBuilder setJsonArray(JSONArray jsonArray) {
        return jsonArray(jsonArray);
    }

    public RequestBuilder setMethod(int method) {
        return method(method);
    }

    public RequestBuilder setListener(Response.Listener<JSONObject> listener) {
        return success(listener);
    }

    public RequestBuilder setResponseListener(Response.Listener<JSONObject> listener) {
        return success(listener);
    }

    public RequestBuilder setErrorListener(Response.ErrorListener listener) {
        return fail(listener);
    }

    public RequestBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /**
     * A timeout of 0 or less keeps the default retry policy.
     */
    public RequestBuilder setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public RequestBuilder setTimeoutMs(int timeoutMs) {
        return setTimeout(timeoutMs);
    }

    /**
     * Each call makes a new NetRequest from the current fields, so the builder can be changed and
     * used again.
     */
    public NetRequest build() {
        return new NetRequest(this);
    }

    public NetRequest buildRequest() {
        return build();
    }
}
