/*
 * Both launch overloads end in a single log line and nothing else.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 启动协议的入口。协议的页面不在本应用中，只记日志
 */
public class SceneAdLaunchUtils {

    private static final String TAG = "SceneAdLaunch";

    public static void launch(Context context, String launchJson) {
        LogUtils.logi(TAG, "launch " + launchJson);
    }

    /**
     * requestCode and adPath play no part; the call reduces to the two-argument form, so only the
     * launch JSON reaches the log.
     */
    public static void launch(Context context, String launchJson, int requestCode, SceneAdPath adPath) {
        launch(context, launchJson);
    }
}
