/*
 * Singleton whose execUpload only writes the event name and params to the debug log; the context
 * is not read.
 */
package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * 第三方统计转发（第三方统计 SDK 不在本构建中，只记日志）
 */
public class ThirdPartyStatsManager {

    private static ThirdPartyStatsManager instance;

    public static synchronized ThirdPartyStatsManager getInstance() {
        if (instance == null) {
            instance = new ThirdPartyStatsManager();
        }
        return instance;
    }

    public void execUpload(Context context, String eventName, JSONObject params) {
        LogUtils.logd("ThirdPartyStats", eventName + " " + params);
    }
}
