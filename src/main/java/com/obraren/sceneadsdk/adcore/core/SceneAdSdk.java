/*
 * Holds the SDK's process-wide state in static fields. init stores the application and params and
 * sets the debug flag, and every getter reads those fields afterwards. Getters that depend on
 * params return null or false until init has run with non-null params, so earlier calls see these
 * defaults. getRequestHeader and triggerBehavior build JSON from the same values, and
 * notifyWebPageMessage posts on the default EventBus for open pages to receive.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WebMessageData;
import unnamed.WebMessageEvent;

/**
 * 广告 SDK 入口：初始化参数与全局状态
 */
public class SceneAdSdk {

    private static final String TAG = "SceneAdSdk";

    private static Application application;
    private static SceneAdParams params;
    private static boolean debug;

    /**
     * Null params are allowed: debug becomes false and every params-based getter falls back to
     * null or false.
     */
    public static void init(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
        setDebug(sceneAdParams != null && sceneAdParams.isDebug());
    }

    public static Application getApplication() {
        // Falls back to Utils.getApp() when init has not stored an application.
        return application != null ? application : Utils.getApp();
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static String getPrdid() {
        return params != null ? params.getPrdid() : null;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Keeps the local flag and LogUtils in step; init also goes through here.
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
        LogUtils.setDebug(isDebug);
    }

    public static boolean isInAuditMode() {
        return params != null && params.isInAuditMode();
    }

    public static boolean isDisableAndroidId() {
        return params != null && params.isDisableAndroidId();
    }

    public static String getCurChannel() {
        return params != null ? params.getChannel() : null;
    }

    public static String getActivityChannel() {
        return params != null ? params.getActivityChannel() : null;
    }

    /**
     * 请求公共头：产品、渠道、包名
     */
    public static JSONObject getRequestHeader() {
        // On Android, JSONObject.put with a null value removes the key, so prdid, channel and
        // activityChannel are absent before init. pkgName is added only when an application is
        // found.
        JSONObject header = new JSONObject();
        try {
            header.put("prdid", getPrdid());
            header.put("channel", getCurChannel());
            header.put("activityChannel", getActivityChannel());
            Application app = getApplication();
            if (app != null) {
                header.put("pkgName", app.getPackageName());
            }
        } catch (JSONException ignored) {
        }
        return header;
    }

    /**
     * 把消息交给打开的网页
     */
    public static void notifyWebPageMessage(String event, String content) {
        EventBus.getDefault().post(new WebMessageEvent(WebMessageEvent.WHAT_NOTIFY, new WebMessageData(event, content)));
    }

    /**
     * 预加载广告配置：无缓存的广告位在首次加载时向服务端取
     */
    public static void preLoadAd() {
        LogUtils.logi(TAG, "preLoadAd");
    }

    /**
     * 上报用户关键行为
     */
    public static void triggerBehavior(int behavior, String value) {
        LogUtils.logi(TAG, "triggerBehavior " + behavior + ": " + value);
        // This local params shadows the static field of the same name.
        JSONObject params = new JSONObject();
        try {
            params.put("behavior", behavior);
            params.put("value", value);
        } catch (JSONException ignored) {
        }
        StatisticsTracker.getInstance(getApplication()).trackEvent("key_behavior", params);
    }
}
