/*
 * Records activity pause and resume times on the shared InfocReporter singleton, which drives
 * session renewal and a pause event. On pause it stamps reporter.pauseTime. If AnalyticsSwitch is
 * enabled, it then enqueues a type 7 event keyed "86" carrying the resume time, pause time and
 * activity name. Finally it asks the reporter to check cached data, with a callback that does
 * nothing. On resume it stamps resumeTime and starts a new session id when more than 30 seconds
 * passed since the last pause, so the two callbacks interact only through the reporter's fields.
 */
package com.cm.base.infoc.base;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;

import com.cm.base.infoc.data.InfocValues;

import unnamed.AnalyticsSwitch;
import unnamed.InfocLogger;
import unnamed.SessionUtils;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private long pauseTimestamp;

    @Override
    public final void onActivityPaused(Activity activity) {
        InfocLogger.info(" onActivityPaused name:" + activity.getLocalClassName());
        pauseTimestamp = System.currentTimeMillis();

        InfocReporter reporter = InfocReporter.getInstance();
        String name = activity.getLocalClassName();

        InfocLogger.info("======== onPause name:" + name);
        // Stamped before the event is built, so the pause_time sent equals the value the next
        // onActivityResumed compares against.
        reporter.pauseTime = System.currentTimeMillis();
        if (AnalyticsSwitch.isEnabled()) {
            ContentValues eventData = new ContentValues();
            eventData.put("resume_time", reporter.resumeTime);
            eventData.put("pause_time", reporter.pauseTime);
            eventData.put("activity_name", name);

            InfocValues event = new InfocValues();
            // In the reporter's queue consumer, type 7 serializes these values with template 86
            // and passes them to saveBatch under key "86".
            event.type = 7;
            event.values = eventData;
            event.key = "86";
            InfocReporter.getInstance().enqueue(event);
        }
        InfocLogger.info("onPause 事件尝试检查缓存数据:" + name);
        // 在 Activity 暂停时检查缓存数据是否需要上报
        reporter.reportCacheData(new EmptyReportCallback(reporter));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        InfocLogger.info(" onActivityResumed name:" + activity.getLocalClassName());
        InfocReporter reporter = InfocReporter.getInstance();
        InfocLogger.info("======== onResume name:" + activity.getLocalClassName());
        reporter.resumeTime = System.currentTimeMillis();
        // Example: a pause at 100 000 ms and a resume at 131 000 ms give 31 000 > 30 000, so a new
        // id is generated; a resume 20 s after a pause keeps the id. Both fields start at the
        // reporter's construction time.
        if (reporter.resumeTime - reporter.pauseTime > 30_000L) {
            reporter.sessionId = SessionUtils.generateSessionId();
            InfocLogger.info("setSessionid:" + reporter.sessionId);
        }
    }

    /**
     * These callbacks are required by the interface and do nothing.
     */
    @Override public final void onActivityCreated(Activity activity, Bundle savedState) {}
    @Override public final void onActivityStarted(Activity activity) {}
    @Override public final void onActivityStopped(Activity activity) {}
    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public final void onActivityDestroyed(Activity activity) {}

}
