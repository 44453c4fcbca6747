/*
 * Static helpers that forward fixed Chinese event labels to AnalyticsTracker, either as timed
 * events with a start flag or as log entries.
 */
package unnamed;

public class EventTracker {

    public static final String PERMISSION_LOCATION = "授权定位权限";
    public static final String PERMISSION_STORAGE = "授权存储权限";

    /**
     * 开屏广告展示
     */
    public static void onSplashShown() {
        // Several labels end with a trailing space; the string is passed exactly as written, so
        // editing it changes the event key AnalyticsTracker receives.
        AnalyticsTracker.trackTimedEvent("开屏展示 ", true);
        AnalyticsTracker.trackLog("开屏广告展示", "开屏广告展示");
    }

    public static void onSplashAdLoaded() {
        AnalyticsTracker.trackLog("开屏广告加载完成", "开屏广告加载完成");
    }

    /**
     * 开始新手流程
     */
    public static void startNewbieFlow() {
        AnalyticsTracker.trackTimedEvent("开始新手流程 ", true);
    }

    /**
     * 结束新手流程
     */
    public static void endNewbieFlow() {
        AnalyticsTracker.trackTimedEvent("结束新手流程 ", true);
    }

    /**
     * 设置壁纸
     */
    public static void setWallpaperEvent(boolean start) {
        // The start flag is passed through unchanged.
        AnalyticsTracker.trackTimedEvent("设置壁纸 ", start);
    }

    public static void trackEvent(String event, boolean start) {
        AnalyticsTracker.trackTimedEvent(event, start);
    }

    public static void enterHomePage() {
        AnalyticsTracker.trackTimedEvent("进入应用首页 ", true);
    }

    public static void onAppLaunch() {
        AnalyticsTracker.trackTimedEvent("app启动页", true);
    }

}
