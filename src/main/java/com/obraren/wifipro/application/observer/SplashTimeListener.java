/*
 * Callback through which ActivityLifecycleMonitor reports the moment to open a splash page,
 * passing the activity that just came to the foreground.
 */
package com.obraren.wifipro.application.observer;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface SplashTimeListener {
    /**
     * 到了可以打开开屏页面的时机
     * @param current 当前页面
     */
    void onTimeToStartSplashPage(@NonNull Activity current);
}
