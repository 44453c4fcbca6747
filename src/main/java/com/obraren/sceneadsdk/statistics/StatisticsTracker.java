/*
 * Singleton that uploads statistics events. trackEvent wraps one event, with name, content and
 * current time, in an events array and POSTs it to /api/statistics/upload. The upload is not
 * retried and its outcome is only logged. track and uploadEvent are entry points that lead to
 * trackEvent.
 */
package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 统计事件上报
 */
public class StatisticsTracker extends BaseNetController {

    private static final String TAG = "StatisticsTracker";
    /**
     * The context passed on the first getInstance call is the one kept; later contexts are
     * ignored.
     */
    private static StatisticsTracker instance;

    private StatisticsTracker(Context context) {
        super(context);
    }

    public static synchronized StatisticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsTracker(context);
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "scenead_statistics_service";
    }

    public void trackEvent(String eventName, JSONObject params) {
        JSONObject event = new JSONObject();
        // Each call sends a batch holding exactly one event.
        JSONArray events = new JSONArray();
        JSONObject body = new JSONObject();
        try {
            event.put("eventName", eventName);
            // Null params become an empty object, so content is always present.
            event.put("content", params != null ? params : new JSONObject());
            // Stamped with the local clock when the event is tracked, not when it is sent.
            event.put("time", System.currentTimeMillis());
            events.put(event);
            body.put("events", events);
        } catch (JSONException ignored) {
        }
        LogUtils.logd(TAG, eventName + " " + params);
        // Fire and forget: the caller gets no result, and a failed upload is dropped after
        // logging.
        requestBuilder()
                .url(getUrl("/api/statistics/upload"))
                .json(body)
                .method(Request.Method.POST)
                .success(response -> LogUtils.logd(TAG, "uploaded " + eventName))
                .fail(error -> LogUtils.logw(TAG, "upload failed " + eventName + ": " + error.getMessage()))
                .build()
                .request();
    }

    public void track(String eventName, Map<String, Object> params) {
        // Map values become JSON through JSONObject's map constructor; a null map ends up as empty
        // content.
        trackEvent(eventName, params != null ? new JSONObject(params) : null);
    }

    public void uploadEvent(String eventName, JSONObject params) {
        trackEvent(eventName, params);
    }
}
