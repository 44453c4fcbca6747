/*
 * Singleton network client that posts a JSON body to two config endpoints and turns each response
 * into a bean. Both public methods go through request. It builds the URL from the path, parses the
 * response with fastjson into the requested class and hands the bean to the callback. It reports
 * failure through RequestCallbackHelper when parsing throws, when it yields null, or when the
 * network call fails. The eCPM call sends an empty JSON object, while the position call sends only
 * the position id.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.data.EcpmConfig;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.net.RequestCallbackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务端请求广告位配置与 eCPM 配置
 */
public class AdConfigController extends BaseNetController {

    private static AdConfigController instance;

    private AdConfigController(Context context) {
        super(context);
    }

    /**
     * The first caller's context is kept for the singleton's lifetime, and contexts passed in
     * later calls are ignored.
     */
    public static synchronized AdConfigController getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfigController(context);
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "scenead_core_service";
    }

    public void fetchPositionConfig(String position, RequestCallback<PositionConfigBean> callback) {
        JSONObject json = new JSONObject();
        try {
            // With org.json, putting a null value removes the name, so a null position sends a
            // body without adPositionId.
            json.put("adPositionId", position);
        } catch (JSONException ignored) {
        }
        request("/api/ad/position/config", json, PositionConfigBean.class, callback);
    }

    public void fetchEcpmConfig(RequestCallback<EcpmConfig> callback) {
        request("/api/ad/ecpm/config", new JSONObject(), EcpmConfig.class, callback);
    }

    private <T> void request(String path, JSONObject json, Class<T> type, RequestCallback<T> callback) {
        requestBuilder()
                .url(getUrl(path))
                .json(json)
                .success(response -> {
                    T bean = null;
                    try {
                        // Any parse exception is swallowed and leaves bean null, so a malformed
                        // body is reported the same way as one that parses to nothing.
                        bean = JSON.parseObject(response.toString(), type);
                    } catch (Exception ignored) {
                    }
                    // Failures go to the helper with the callback as it is, but on success a null
                    // callback is simply skipped.
                    if (bean == null) {
                        RequestCallbackHelper.notifyFailure(callback, "bad response");
                    } else if (callback != null) {
                        callback.onSuccess(bean);
                    }
                })
                .fail(error -> RequestCallbackHelper.notifyFailure(callback, error.getMessage()))
                .build()
                .request();
    }
}
