/*
 * Static helpers for statistics properties: the trimmed manufacturer name, and screen width or
 * height picked by rotation. The last one copies one JSON object's entries into another.
 */
package com.obraren.sceneadsdk.sensorsdata;

import android.os.Build;
import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 统计公共属性工具
 */
public class StatisticsDataAUtils {

    public static String getManufacturer() {
        // A null manufacturer reports "UNKNOWN"; otherwise surrounding spaces are cut.
        return Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER.trim();
    }

    /**
     * 竖屏方向下的屏幕宽
     */
    public static int getScreenWidth(int rotation, int width, int height) {
        // With width 1080 and height 2340, ROTATION_90 returns 2340 and ROTATION_0 returns 1080;
        // any other value is treated as portrait.
        boolean landscape = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        return landscape ? Math.max(width, height) : Math.min(width, height);
    }

    public static int getScreenHeight(int rotation, int width, int height) {
        boolean landscape = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        // The mirror of getScreenWidth: rotation 90 with 1080 and 2340 gives 1080.
        return landscape ? Math.min(width, height) : Math.max(width, height);
    }

    /**
     * 把 source 的键值复制到 dest
     */
    public static void copyParams(JSONObject source, JSONObject dest) throws JSONException {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys already in dest are overwritten by the values from source.
            dest.put(key, source.get(key));
        }
    }
}
