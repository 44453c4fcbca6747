/*
 * Assembles one lock-screen statistics event as a JSON object and uploads it to both
 * StatisticsTracker and ThirdPartyStatsManager. clear() must run before the put and set methods,
 * since they write into the object it creates. putString records the event type and decides the
 * lock_screen_first flag by comparing it with the last name kept in the matching slot of
 * eventNames. send() writes that flag and uploads the body.
 */
package com.zalvabex.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyStatsManager;

import org.json.JSONException;
import org.json.JSONObject;

final class LockScreenStatBuilder implements EventTracker {

    /**
     * One slot per known event, in the order updateEventNames checks them. The constructor wipes
     * the initial names to empty strings, so each event counts as first the first time it is put.
     */
    private final String[] eventNames = new String[]{"收到系统广播", "触发拉起锁屏", "锁屏展示", "锁屏展示(可见)", "锁屏请求广告"};
    /**
     * Null until clear() runs; until then the put methods throw NullPointerException, which their
     * JSONException catch does not handle.
     */
    private JSONObject eventParams;
    /**
     * 当前事件是否是第一次上报
     */
    private boolean firstShow;

    LockScreenStatBuilder() {
        clearEventNames();
    }

    /**
     * 清空已记录的事件名
     */
    public void clearEventNames() {
        if (eventNames == null) {
            return;
        }
        for (int i = 0; i < eventNames.length; i++) {
            eventNames[i] = "";
        }
    }

    //记录事件名，并判断该事件是否第一次出现
    private void updateEventNames(String eventName) {
        // Example: putting 锁屏展示 twice in a row gives firstShow true and then false, since slot 2
        // holds the name after the first call; after clearEventNames all slots are empty and the
        // result is true again.
        switch (eventName) {
            case "收到系统广播":
                firstShow = !TextUtils.equals(eventNames[0], eventName);
                eventNames[0] = eventName;
                break;
            case "触发拉起锁屏":
                firstShow = !TextUtils.equals(eventNames[1], eventName);
                eventNames[1] = eventName;
                break;
            case "锁屏展示":
                firstShow = !TextUtils.equals(eventNames[2], eventName);
                eventNames[2] = eventName;
                break;
            case "锁屏展示(可见)":
                firstShow = !TextUtils.equals(eventNames[3], eventName);
                eventNames[3] = eventName;
                break;
            case "锁屏请求广告":
                firstShow = !TextUtils.equals(eventNames[4], eventName);
                eventNames[4] = eventName;
                break;
            default:
                // Unknown event names are always reported as first and are not remembered.
                firstShow = true;
                break;
        }
    }

    @Override
    public EventTracker clear() {
        // Only the body is renewed; firstShow and the recorded names carry over, so
        // first-occurrence tracking spans events.
        eventParams = new JSONObject();
        return this;
    }

    @Override
    public EventTracker putString(String value) {
        try {
            eventParams.put("lock_screen_event", value);
            // A null value makes the switch in updateEventNames throw NullPointerException, which
            // this catch does not handle.
            updateEventNames(value);
        } catch (JSONException e) {
            LogUtils.loge(LockScreenStatBuilder.class.getSimpleName(), e);
        }
        return this;
    }

    @Override
    public EventTracker setEventName(String name) {
        // Empty or null session ids are skipped, leaving any earlier value in this body in place.
        if (TextUtils.isEmpty(name)) {
            return this;
        }
        try {
            eventParams.put("lock_screen_session_id", name);
        } catch (JSONException e) {
            LogUtils.loge(LockScreenStatBuilder.class.getSimpleName(), e);
        }
        return this;
    }

    @Override
    public EventTracker setSource(String action) {
        if (TextUtils.isEmpty(action)) {
            return this;
        }
        try {
            eventParams.put("lock_screen_action", action);
        } catch (JSONException e) {
            LogUtils.loge(LockScreenStatBuilder.class.getSimpleName(), e);
        }
        return this;
    }

    @Override
    public EventTracker putBoolean(boolean value) {
        try {
            eventParams.put("lock_screen_isauto", value);
        } catch (JSONException e) {
            LogUtils.loge(LockScreenStatBuilder.class.getSimpleName(), e);
        }
        return this;
    }

    @Override
    public EventTracker putLong(long value) {
        try {
            eventParams.put("lock_screen_duration", value);
        } catch (JSONException e) {
            LogUtils.loge(LockScreenStatBuilder.class.getSimpleName(), e);
        }
        return this;
    }

    @Override
    public void send() {
        try {
            // firstShow reflects the most recent putString; if none has run since construction it
            // is false.
            eventParams.put("lock_screen_first", firstShow);
        } catch (JSONException e) {
            LogUtils.loge(LockScreenStatBuilder.class.getSimpleName(), e);
        }
        Context context = LockScreenUtils.getAppContext();
        // Without an app context nothing is uploaded, although the flag has already been written
        // into the body.
        if (context == null) {
            return;
        }
        // The same JSONObject goes to both uploaders.
        StatisticsTracker.getInstance(context).uploadEvent("lock_screen", eventParams);
        ThirdPartyStatsManager.getInstance().execUpload(context, "lock_screen", eventParams);
    }

}
