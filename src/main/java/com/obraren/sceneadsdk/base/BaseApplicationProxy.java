/*
 * Gives base code the application context through SceneAdSdk, including its Utils.getApp()
 * fallback.
 */
package com.obraren.sceneadsdk.base;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 应用上下文
 */
public class BaseApplicationProxy {

    public static Context getContext() {
        return SceneAdSdk.getApplication();
    }
}
