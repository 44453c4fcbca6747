/*
 * Adds notifyFailure, which passes the same callback and message straight to
 * CallbackHelper.notifyFail.
 */
package com.obraren.sceneadsdk.base.net;

/**
 * The ad core's name for {@link CallbackHelper}.
 */
public class RequestCallbackHelper extends CallbackHelper {

    public static void notifyFailure(NetCallback<?> callback, String msg) {
        notifyFail(callback, msg);
    }
}
