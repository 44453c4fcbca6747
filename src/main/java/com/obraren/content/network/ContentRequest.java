/*
 * Listeners and response type are set through chained setters before request. request folds params
 * into the JSON body, hooks this object's deliver methods into the builder and sends; results then
 * come through deliverResponse or deliverError.
 */
package com.obraren.content.network;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import unnamed.CommerceErrors;
import unnamed.ContentRequestBuilder;

/**
 * 内容SDK的一个请求：发出 ContentRequestBuilder 建好的请求，把回包的 data（没有 data 时整个回包）解析成
 * responseType，交给 success；网络错误和解析错误转成用户能看懂的 VolleyError 交给 fail
 */
public class ContentRequest<T> {

    private final ContentRequestBuilder builder;
    /**
     * Read when the response is parsed, so it must be set before request.
     */
    private Class<T> responseType;
    private Response.Listener<T> successListener;
    private Response.ErrorListener failListener;

    public ContentRequest(ContentRequestBuilder builder) {
        this.builder = builder;
    }

    public ContentRequest<T> responseType(Class<T> type) {
        responseType = type;
        return this;
    }

    public ContentRequest<T> success(Response.Listener<T> listener) {
        successListener = listener;
        return this;
    }

    public ContentRequest<T> fail(Response.ErrorListener listener) {
        failListener = listener;
        return this;
    }

    /**
     * 这里没有要等的登录步骤，直接发出
     */
    public void requestAfterLogin() {
        request();
    }

    public void request() {
        if (builder.params != null) {
            // Params go into the builder's existing JSON body if there is one and overwrite
            // matching keys: body {"a":1} with param a="2" sends "a":"2".
            JSONObject json = builder.delegate.json == null ? new JSONObject() : builder.delegate.json;
            try {
                for (Map.Entry<String, String> entry : builder.params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                // A failed put ends the call here: the error goes to fail and nothing is sent.
                deliverError(CommerceErrors.toVolleyError(e));
                return;
            }
            builder.setJsonBody(json);
        }
        builder.setResponseListener(this::deliverResponse)
                .setErrorListener(error -> deliverError(CommerceErrors.toUserFacingError(error)));
        builder.delegate.build().request();
    }

    private void deliverResponse(JSONObject response) {
        T result;
        try {
            JSONObject data = response.optJSONObject("data");
            // For {"data":{"placeId":"p"}} only the inner object is parsed; a response with no
            // object under data is parsed whole.
            result = JSON.parseObject((data != null ? data : response).toString(), responseType);
        } catch (Exception e) {
            // Parse failures go to fail, and success is not called.
            deliverError(CommerceErrors.toVolleyError(e));
            return;
        }
        // Both listeners are optional; with none set, results and errors are dropped.
        if (successListener != null) {
            successListener.onResponse(result);
        }
    }

    private void deliverError(VolleyError error) {
        if (failListener != null) {
            failListener.onErrorResponse(error);
        }
    }
}
