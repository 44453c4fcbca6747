/*
 * Singleton that forwards named ad events with a JSON payload to StatisticsTracker, using the
 * context it was first created with.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import org.json.JSONObject;

/**
 * 广告事件记录，交给统计上报
 */
public class AdController {

    private static AdController instance;

    private final Context context;

    private AdController(Context context) {
        this.context = context;
    }

    public static synchronized AdController getInstance(Context context) {
        if (instance == null) {
            instance = new AdController(context);
        }
        return instance;
    }

    public void recordEvent(String eventName, JSONObject json) {
        // The tracker is looked up on every call instead of being held in a field.
        StatisticsTracker.getInstance(context).trackEvent(eventName, json);
    }
}
