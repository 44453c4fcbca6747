/*
 * Adds nothing to BaseNetController; the constructor only passes the context up.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

/**
 * Another name of {@link BaseNetController}.
 */
public abstract class BaseNetModel extends BaseNetController {

    protected BaseNetModel(Context context) {
        super(context);
    }
}
