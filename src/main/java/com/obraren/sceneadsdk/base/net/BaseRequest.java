/*
 * Like BaseNetModel, a BaseNetController with no added behaviour.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

/**
 * Another name of {@link BaseNetController}.
 */
public abstract class BaseRequest extends BaseNetController {

    protected BaseRequest(Context context) {
        super(context);
    }
}
