package com.obraren.sceneadsdk.base.net;

/**
 * The bidding loaders' name for {@link RequestCallback}.
 */
public interface IRequestObject<T> extends RequestCallback<T> {
}
