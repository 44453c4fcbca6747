/*
 * Callback pair through which a request reports either parsed data or a failure message.
 */
package com.obraren.sceneadsdk.base.net;

/**
 * Result of a request of the ad SDK: the parsed data, or a failure message.
 */
public interface NetCallback<T> {

    void onSuccess(T data);

    void onFail(String msg);
}
