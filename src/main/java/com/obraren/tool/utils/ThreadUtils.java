/*
 * Posts delayed tasks to the main thread and removes them again through ThreadPoolUtils; cancel
 * and removeCallbacks do the same.
 */
package com.obraren.tool.utils;

import unnamed.ThreadPoolUtils;

/**
 * Delayed tasks on the main thread, and their cancelling.
 */
public class ThreadUtils {

    public static void runDelayed(Runnable runnable, long delay) {
        ThreadPoolUtils.postToMainDelayed(runnable, delay);
    }

    public static void cancel(Runnable runnable) {
        // Needs the same Runnable object that was posted.
        ThreadPoolUtils.removeFromMain(runnable);
    }

    public static void removeCallbacks(Runnable runnable) {
        ThreadPoolUtils.removeFromMain(runnable);
    }
}
