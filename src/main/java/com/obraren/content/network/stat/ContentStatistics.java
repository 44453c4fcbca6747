/*
 * Collects one event's name and properties through chained calls, then request uploads them
 * through StatisticsTracker, using the application context of whatever module Module returns for
 * IContentBaseModule.
 */
package com.obraren.content.network.stat;

import android.content.Context;

import com.obraren.content.ContentLog;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.IContentBaseModule;
import com.obraren.content.module.Module;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容SDK打点：事件名、内容配置（平台、资源位、广告位）和附加值，交给广告SDK的统计上传
 */
public final class ContentStatistics {

    private final String event;
    private final JSONObject properties = new JSONObject();

    private ContentStatistics(String event) {
        this.event = event;
    }

    public static ContentStatistics newRequest(String event) {
        return new ContentStatistics(event);
    }

    public ContentStatistics config(ContentConfig config) {
        // A null config adds nothing; null fields inside it reach JSONObject.put, which stores no
        // value for a null.
        if (config != null) {
            put("content_platform", config.platform);
            put("content_source_id", config.sourceId);
            put("content_ad_pos_id", config.adPosId);
        }
        return this;
    }

    public ContentStatistics put(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        return this;
    }

    public void request() {
        Context context = Module.get(IContentBaseModule.class).getApplicationContent();
        // With no context, the event is logged and dropped, not queued.
        if (context == null) {
            ContentLog.e("content_stat", "no application for " + event);
            return;
        }
        StatisticsTracker.getInstance(context).uploadEvent(event, properties);
    }

    public void request23() {
        request();
    }
}
