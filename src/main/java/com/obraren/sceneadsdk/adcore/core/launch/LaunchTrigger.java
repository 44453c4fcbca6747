package com.obraren.sceneadsdk.adcore.core.launch;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.utils.common.SceneAdLaunchUtils;

/**
 * 按启动协议（JSON）打开页面
 */
public class LaunchTrigger {

    public static void dispatch(Activity activity, String launchJson) {
        SceneAdLaunchUtils.launch(activity, launchJson);
    }
}
