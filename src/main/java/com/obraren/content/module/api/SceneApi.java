/*
 * Starts a scene from a data string.
 */
package com.obraren.content.module.api;

/**
 * 场景入口
 */
public interface SceneApi {

    SceneXiaomanApi launchXiaoman(String data);
}
