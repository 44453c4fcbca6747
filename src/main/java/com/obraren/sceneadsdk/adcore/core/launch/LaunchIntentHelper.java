/*
 * Copies launch parameters into an Intent as string extras: either every key of a JSON object, or
 * one key with a default value.
 */
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Intent;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 把启动参数放进 Intent
 */
public class LaunchIntentHelper {

    /**
     * JSON 的每个键作为一个字符串 extra
     */
    public static void fillIntent(Intent intent, JSONObject json) {
        if (intent == null || json == null) {
            return;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns every value, numbers and nested objects included, into a string, so
            // receivers must read these extras as strings.
            intent.putExtra(key, json.optString(key));
        }
    }

    /**
     * 没有该 extra 时放入默认值
     */
    public static void fillIntentExtra(Intent intent, String key, String defValue) {
        if (intent != null && !intent.hasExtra(key)) {
            intent.putExtra(key, defValue);
        }
    }
}
