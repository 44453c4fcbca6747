/*
 * Builds and sends lock-screen network requests through the base controller's Volley request
 * builder. prepare() must be called first, because it creates the JSON body and builder that every
 * setter and request method uses; without it those calls hit null fields. Setters add parameters
 * and listeners, then one request method sets the URL, body and HTTP method and sends the call.
 */
package com.zalvabex.sdk;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.ReflectUtils;
import com.obraren.sceneadsdk.base.net.request.RequestBuilder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class LockScreenRequest extends BaseNetController implements LockScreenRequestBuilder {

    /**
     * Body shared by every request sent until the next prepare(); setOpenAd and
     * requestContentConfig add keys to it.
     */
    private JSONObject params;
    private RequestBuilder volleyRequest;

    LockScreenRequest(Context context) {
        super(context);
    }

    @Override
    public LockScreenRequestBuilder prepare() {
        // Each prepare() discards earlier parameters and listeners by creating a fresh body and
        // builder.
        params = new JSONObject();
        volleyRequest = requestBuilder();
        return this;
    }

    @Override
    public void requestPriority() {
        // Priority and modify-status both build their address through getUrl, whereas the content
        // config request builds its own.
        String url = getUrl("/api/lockScreenAd/priority");
        volleyRequest.url(url).json(params).method(Request.Method.GET).build().request();
    }

    @Override
    public void requestModifyStatus() {
        String url = getUrl("/api/lockScreenAd/modifyStatus");
        volleyRequest.url(url).json(params).method(Request.Method.POST).build().request();
    }

    @Override
    public LockScreenRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
        volleyRequest.errorListener(errorListener);
        return this;
    }

    @Override
    public LockScreenRequestBuilder setResponseListener(Response.Listener<JSONObject> responseListener) {
        volleyRequest.successListener(responseListener);
        return this;
    }

    @Override
    public LockScreenRequestBuilder setOpenAd(boolean open) {
        try {
            params.put("openAd", open);
        } catch (JSONException e) {
            LogUtils.loge(LockScreenRequest.class.getSimpleName(), e);
        }
        return this;
    }

    @Override
    public void requestContentConfig(String scene) {
        try {
            params.put("position", scene);
        } catch (JSONException ignored) {
        }
        // This URL is built from an explicit host and service name instead of going through
        // getUrl.
        String url = ReflectUtils.buildUrl(ReflectUtils.getBaseHost(),
                "commerce_content_service", "/api/content/config/sdkConfig");
        volleyRequest.url(url).json(params).method(Request.Method.POST).build().request();
    }

    @Override
    public PriorityRequest request(final Response.Listener<JSONObject> responseListener) {
        // Returns a deferred wrapper: nothing is sent until execute(), and its error setter writes
        // onto this same builder.
        return new PriorityRequest() {
            @Override
            public PriorityRequest setErrorListener(Response.ErrorListener errorListener) {
                LockScreenRequest.this.setErrorListener(errorListener);
                return this;
            }

            @Override
            public void execute() {
                // The success listener is attached only now, just before the GET is sent.
                setResponseListener(responseListener).requestPriority();
            }
        };
    }

    @Override
    protected String getFunName() {
        return "scenead_core_service";
    }

}
