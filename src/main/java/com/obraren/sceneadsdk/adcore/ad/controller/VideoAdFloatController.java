/*
 * Singleton that holds the tip text for a playing video ad. showTip stores and logs the text, and
 * hideTip clears it back to null.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 视频广告播放时的悬浮提示
 */
public class VideoAdFloatController {

    private static VideoAdFloatController instance;

    private final Context context;
    private String tip;

    private VideoAdFloatController(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance.
     */
    public static synchronized VideoAdFloatController getIns(Context context) {
        if (instance == null) {
            instance = new VideoAdFloatController(context);
        }
        return instance;
    }

    public void showTip(String tip) {
        this.tip = tip;
        LogUtils.logi("VideoAdFloat", "tip: " + tip);
    }

    public void hideTip() {
        tip = null;
    }
}
