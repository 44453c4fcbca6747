/*
 * Builds but does not send the POST request for a scene config: base URL plus the scene path, with
 * the caller's data string as the data parameter, typed to SceneConfig. The caller then sets
 * listeners and sends it.
 */
package com.obraren.content.network;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.content.model.SceneConfig;

import unnamed.CommerceErrors;
import unnamed.ContentRequestBuilder;

/**
 * 场景配置接口
 */
public class SceneNetworkController {

    private final Context context;

    public SceneNetworkController(Context context) {
        this.context = context;
    }

    public ContentRequest<SceneConfig> getXiaomanConfig(String data) {
        return ContentRequestBuilder.create(context)
                .setUrl(CommerceErrors.getCommerceBaseUrl() + "commerce_content_service/api/scene/xiaoman/config")
                .setMethod(Request.Method.POST)
                .addParam("data", data)
                .<SceneConfig>build()
                .responseType(SceneConfig.class);
    }
}
