/*
 * Runs a task on the main thread after a delay through ThreadPoolUtils.
 */
package com.obraren.tool.utils;

import unnamed.ThreadPoolUtils;

/**
 * Runs a task on the main thread after a delay.
 */
public class UiThreads {

    public static void postDelayed(Runnable runnable, long delay) {
        ThreadPoolUtils.postToMainDelayed(runnable, delay);
    }
}
