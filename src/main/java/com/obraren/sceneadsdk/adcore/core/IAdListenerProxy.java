/*
 * Lets a wrapping listener expose the listener it wraps.
 */
package com.obraren.sceneadsdk.adcore.core;

/**
 * 包装了另一个监听的监听
 */
public interface IAdListenerProxy {

    IAdListener getSourceListener();
}
