/*
 * A BaseNetController whose getNewUrl returns getUrl's result unless a subclass overrides it.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

/**
 * A {@link BaseNetController} whose subclasses may build their URLs another way
 * ({@link #getNewUrl}).
 */
public abstract class BaseNetRequest extends BaseNetController {

    protected BaseNetRequest(Context context) {
        super(context);
    }

    protected String getNewUrl(String path) {
        return getUrl(path);
    }
}
