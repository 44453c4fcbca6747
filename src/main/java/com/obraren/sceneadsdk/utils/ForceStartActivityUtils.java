/*
 * Stateless entry points that each hand the context and intent to the matching SceneNotifier
 * singleton method: a plain launch, a lock-screen launch, or a delayed launch.
 */
package com.obraren.sceneadsdk.utils;

import android.content.Context;
import android.content.Intent;

import com.zalvabex.sdk.SceneNotifier;

/**
 * 从后台启动页面: hands on to SceneNotifier, which holds the ways to start from the background.
 */
public class ForceStartActivityUtils {

    public static void backstageStart(Context context, Intent intent) {
        SceneNotifier.getInstance().launch(context, intent);
    }

    public static void backstageStartByScreenOn(Context context, Intent intent) {
        SceneNotifier.getInstance().launchFromLockScreen(context, intent);
    }

    public static void backstageStartDelayed(Context context, Intent intent) {
        SceneNotifier.getInstance().launchDelayed(context, intent);
    }
}
