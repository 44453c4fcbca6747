/*
 * Sends analytics events from static helpers that keep no state. Most helpers pass a fixed Chinese
 * event key and a boolean to AnalyticsTracker.trackTimedEvent, while track sends a custom event
 * with JSON properties straight to the shared Sensors Data instance.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class StatTracker {
    public static final String PERMISSION_KEY_ONE = "授权存储权限";
    public static final String PERMISSION_KEY_TWO = "授权定位权限";


    /**
     * Unlike the other fixed-key helpers, which always pass true, this one forwards the caller's
     * flag as the second argument.
     */
    public static void logFlag(boolean isOpen) {
        String key = "设置壁纸 ";
        AnalyticsTracker.trackTimedEvent(key, isOpen);
    }

    public static void logFlowEndEvent() {
        String key = "结束新手流程 ";
        AnalyticsTracker.trackTimedEvent(key, true);
    }

    /**
     * Entry point for keys not covered by the fixed helpers; both arguments are passed through
     * unchanged.
     */
    public static void logEvent(String key, boolean isTimed) {
        AnalyticsTracker.trackTimedEvent(key, isTimed);
    }

    public static void logFlowStartEvent() {
        String key = "开始新手流程 ";
        AnalyticsTracker.trackTimedEvent(key, true);
    }

    public static void logHomeEnteredEvent() {
        String key = "进入应用首页 ";
        AnalyticsTracker.trackTimedEvent(key, true);
    }

    public static void logAppLaunchEvent() {
        String key = "app启动页";
        AnalyticsTracker.trackTimedEvent(key, true);
    }

    public static void logSplashShownEvent() {
        String key = "开屏展示 ";
        AnalyticsTracker.trackTimedEvent(key, true);
    }

    public static void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
