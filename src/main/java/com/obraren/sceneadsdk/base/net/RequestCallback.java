package com.obraren.sceneadsdk.base.net;

/**
 * The ad core's name for {@link NetCallback}.
 */
public interface RequestCallback<T> extends NetCallback<T> {
}
