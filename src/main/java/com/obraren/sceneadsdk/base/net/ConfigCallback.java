package com.obraren.sceneadsdk.base.net;

/**
 * The loaders' name for {@link RequestCallback}, used for config requests.
 */
public interface ConfigCallback<T> extends RequestCallback<T> {
}
