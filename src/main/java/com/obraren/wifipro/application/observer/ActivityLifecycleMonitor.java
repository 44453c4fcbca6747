/*
 * Counts started activities to detect when the app leaves and returns to the foreground. On a
 * qualifying return it asks a SplashTimeListener to show a splash page. onActivityStopped records
 * the time when the count drops to zero. When the count rises to one, onActivityStarted checks the
 * package, the excluded screens, the time away compared with intervalMillis, and the ad setting
 * before calling the listener. The count and the background time are static, so every instance
 * shares them.
 */
package com.obraren.wifipro.application.observer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.business.module.freewifi.FreeVideoShowManager;
import com.obraren.main.MainActivity;
import com.obraren.toolutil.log.LogUtil;
import com.obraren.wifipro.module.launch.LaunchActivity;

import unnamed.ActivityChecker;
import unnamed.AdSettings;
import unnamed.UsageTimer;

public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means no activity of
     * the app is visible.
     */
    private static int activeActivityCount;
    /**
     * Stays -1 until the app first goes to the background.
     */
    private static long lastBackgroundTime = -1;

    private final SplashTimeListener listener;
    private final long intervalMillis;
    private static final String PACKAGE_PREFIX = ("com.obraren");
    /**
     * Matched as substrings of the local class name, so any name that contains one of these
     * entries is also excluded.
     */
    private static final String[] EXCLUDED_ACTIVITIES = {
            "LaunchAdActivity",
            "LaunchActivity",
            "NewUserProcessFreeWiFiActivity",
            "LSActivity",
            "YourLSActivityName"
    };

    public ActivityLifecycleMonitor(SplashTimeListener listener, long intervalMillis) {
        this.listener = listener;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // 主页面已在前台时又创建了启动页，直接关闭启动页
        if (activeActivityCount > 0 &&
                ActivityUtils.getTopActivity() instanceof MainActivity &&
                activity instanceof LaunchActivity
        ) {
            LogUtil.debug(this, "回拉判断矫正");
            activity.finish();
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        LogUtil.debug(this,"onActivityStarted:" + activity.getLocalClassName());

        // Only the step from 0 to 1, when the app enters the foreground, goes on. When moving
        // between two of the app's activities, the next one starts before the previous one stops,
        // so the count reaches 2 and the method returns here.
        if (++activeActivityCount != 1) {
            return;
        }
        // This runs before the filters below, so the timer pauses on every return to the
        // foreground, even when no splash is shown.
        UsageTimer.getInstance().pause();

        // Activities whose class name lacks the package prefix never trigger the splash.
        if (!activity.getClass().getCanonicalName().contains(PACKAGE_PREFIX)) {
            return;
        }

        for (String excludedActivityName : EXCLUDED_ACTIVITIES) {
            if (activity.getLocalClassName().contains(excludedActivityName)) {
                return;
            }
        }

        if (ActivityChecker.isOaActivity(activity)) {
            return;
        }

        long ctime = System.currentTimeMillis();

        // 尚未进入过后台
        final long NOT_INITED = -1;
        // The first time the app comes to the foreground after process start, no splash is shown.
        if (lastBackgroundTime == NOT_INITED) {
            return;
        }

        // With ApplicationObserver's 600000 ms interval, a return after 5 minutes (300000 ms)
        // stops here, while a return after 11 minutes goes on.
        if (ctime - lastBackgroundTime <= intervalMillis) {
            return;
        }

        if (!AdSettings.getInstance().isActive()) {
            return;
        }

        listener.onTimeToStartSplashPage(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The background time is recorded only when the last started activity stops.
        if (--activeActivityCount != 0) {
            return;
        }

        UsageTimer.getInstance().resume();

        lastBackgroundTime = System.currentTimeMillis();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (ActivityChecker.isSongActivity(activity)) {
            FreeVideoShowManager.getInstance().onSongActivityDestroyed();
        }
    }

    /**
     * No callback fires until this is called; ApplicationObserver calls it from its constructor.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }
}
