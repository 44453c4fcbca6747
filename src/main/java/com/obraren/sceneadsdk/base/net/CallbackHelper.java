/*
 * Null-checked delivery of success data or a failure message to a NetCallback. With a null
 * callback the result is simply dropped.
 */
package com.obraren.sceneadsdk.base.net;

/**
 * Hands a result to a callback that may be absent.
 */
public class CallbackHelper {

    public static <T> void notifySuccess(NetCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static void notifyFail(NetCallback<?> callback, String msg) {
        if (callback != null) {
            callback.onFail(msg);
        }
    }
}
