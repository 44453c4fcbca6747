/*
 * Lazily created singleton that packs an int key and a string code into a JSON object. It sends
 * that object as a device_activate event through StatisticsTracker.
 */
package com.obraren.sceneadsdk.deviceActivate;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报设备激活相关的广告事件
 */
public class DeviceActivateReporter {

    private static DeviceActivateReporter instance;

    public static synchronized DeviceActivateReporter getInstance() {
        if (instance == null) {
            instance = new DeviceActivateReporter();
        }
        return instance;
    }

    /**
     * Even if a put fails, the event is still tracked, with whatever fields were set.
     */
    public void report(int key, String code) {
        JSONObject params = new JSONObject();
        try {
            params.put("key", key);
            params.put("code", code);
        } catch (JSONException ignored) {
        }
        // Uses the application context, so the tracker singleton it may create does not hold an
        // activity.
        StatisticsTracker.getInstance(SceneAdSdk.getApplication()).trackEvent("device_activate", params);
    }
}
