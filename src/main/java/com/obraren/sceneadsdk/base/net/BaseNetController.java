/*
 * Base for request classes. Each subclass names its service, and URLs are built from the host,
 * that name and a path.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.obraren.sceneadsdk.base.net.request.RequestBuilder;

/**
 * Base of the ad SDK's request classes: each names its service ({@link #getFunName()}) and
 * builds its URLs and requests from it.
 */
public abstract class BaseNetController {

    protected final Context mContext;

    protected BaseNetController(Context context) {
        // Keeps only the application context, so a controller never holds an Activity; a null
        // context stays null.
        mContext = context == null ? null : context.getApplicationContext();
    }

    protected abstract String getFunName();

    protected String getUrl(String path) {
        return NetUrlUtils.buildUrl(NetUrlUtils.getHost(), getFunName(), path);
    }

    protected String getHostCommerceNew(String path) {
        // Returns the same URL as getUrl.
        return getUrl(path);
    }

    protected RequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
