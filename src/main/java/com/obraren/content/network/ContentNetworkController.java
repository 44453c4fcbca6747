/*
 * Builds but does not send the POST request for one content id's config: the base URL plus a fixed
 * path, with contentId as a body parameter, typed to ContentConfig. The caller adds success and
 * fail listeners and then calls request.
 */
package com.obraren.content.network;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.content.model.ContentConfig;

import unnamed.CommerceErrors;
import unnamed.ContentRequestBuilder;

/**
 * 内容配置接口
 */
public class ContentNetworkController {

    private final Context context;

    public ContentNetworkController(Context context) {
        this.context = context;
    }

    public ContentRequest<ContentConfig> getContentConfig(String contentId) {
        return ContentRequestBuilder.create(context)
                .setUrl(CommerceErrors.getCommerceBaseUrl() + "commerce_content_service/api/content/config")
                .setMethod(Request.Method.POST)
                .addParam("contentId", contentId)
                .<ContentConfig>build()
                .responseType(ContentConfig.class);
    }
}
