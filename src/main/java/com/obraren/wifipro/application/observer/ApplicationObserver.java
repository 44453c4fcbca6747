/*
 * Reacts to the app moving between foreground and background, and provides the splash action for
 * ActivityLifecycleMonitor. The constructor creates and registers that monitor with a ten-minute
 * interval and this object as listener. The ON_START and ON_STOP handlers flip SwitchState, and
 * ON_STOP also notifies FreeVideoShowManager. onTimeToStartSplashPage opens LaunchAdActivity on
 * top of the current activity. The annotated handlers run only after this object is added as an
 * observer to a Lifecycle.
 */
package com.obraren.wifipro.application.observer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obraren.business.module.freewifi.FreeVideoShowManager;
import com.obraren.tool.utils.LogUtil;
import com.obraren.toolutil.SwitchState;
import com.obraren.wifipro.module.launch.LaunchAdActivity;

/**
 *@Description: app前后台切换的监听
 */
public class ApplicationObserver implements LifecycleObserver, SplashTimeListener {
    private final String TAG = getClass().getName();
    /**
     * 1000 * 60 * 10 = 600000 ms, ten minutes, well within int range.
     */
    private static final int sIntervalTime = 1000 * 60 * 10;

    public ApplicationObserver(Application application) {
        new ActivityLifecycleMonitor(this, sIntervalTime).register(application);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        LogUtil.info(TAG, "Lifecycle.Event.ON_STOP");
        // SwitchState is true while the app is in the background and is set back to false on
        // ON_START.
        SwitchState.setEnabled(true);
        FreeVideoShowManager.getInstance().onAppBackground();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        LogUtil.info(TAG, "Lifecycle.Event.ON_CREATE");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        LogUtil.info(TAG,"Lifecycle.Event.ON_START");
        SwitchState.setEnabled(false);
    }

    private void startAdPage(@NonNull Activity activity) {
        Intent intent = new Intent(activity, LaunchAdActivity.class);
        activity.startActivity(intent);
        // Passing 0 for both animations makes the ad page appear with no transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onTimeToStartSplashPage(@NonNull Activity currentActivity) {
        LogUtil.info(TAG, "onTimeToStartSplashPage...");
        startAdPage(currentActivity);
    }
}
