/*
 * Collects the url, optional JSON, method and listeners in a Builder. execute turns them into a
 * Volley StringRequest and adds it to the shared queue through VolleyQueue. The answer arrives as
 * a String through the success listener, or as an error through the error listener. One
 * HttpRequest can be executed more than once, and each call queues a new StringRequest from the
 * same builder values.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A request of the ad SDK whose answer is handed on as text (report and notice URLs); a JSON
 * body is sent when one is given.
 */
public class HttpRequest {

    private final Context context;
    private final Builder builder;

    private HttpRequest(Builder builder) {
        this.context = builder.context;
        this.builder = builder;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public void execute() {
        // The JSON is serialized once per execute as UTF-8; without JSON there is no custom body.
        final byte[] body = builder.json == null ? null : builder.json.toString().getBytes(StandardCharsets.UTF_8);
        // Unless a method was chosen, the body decides it: with JSON the request is POST, without
        // it GET.
        int method = builder.method != Request.Method.DEPRECATED_GET_OR_POST ? builder.method
                : (body == null ? Request.Method.GET : Request.Method.POST);
        StringRequest request = new StringRequest(method, builder.url, builder.successListener, builder.errorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Without JSON, Volley's own getBody is used, which encodes getParams.
                return body != null ? body : super.getBody();
            }

            @Override
            public String getBodyContentType() {
                // The JSON content type is sent only together with the JSON body.
                return body != null ? "application/json; charset=utf-8" : super.getBodyContentType();
            }
        };
        VolleyQueue.add(context, request);
    }

    public void request() {
        execute();
    }

    public static class Builder {
        private final Context context;
        private String url;
        private JSONObject json;
        /**
         * DEPRECATED_GET_OR_POST marks "no method chosen", which execute replaces with GET or
         * POST.
         */
        private int method = Request.Method.DEPRECATED_GET_OR_POST;
        private Response.Listener<String> successListener;
        private Response.ErrorListener errorListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder success(Response.Listener<String> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder fail(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        /**
         * The set-prefixed methods and buildRequest are aliases of url, success, fail and build.
         */
        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder setSuccessListener(Response.Listener<String> listener) {
            return success(listener);
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            return fail(listener);
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }

        public HttpRequest buildRequest() {
            return build();
        }
    }
}
