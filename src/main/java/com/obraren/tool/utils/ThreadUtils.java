package com.obraren.tool.utils;

import unnamed.ThreadUtils3;

/**
 * Delayed tasks on the main thread, and their cancelling.
 */
public class ThreadUtils {

    public static void runDelayed(Runnable runnable, long delay) {
        ThreadUtils3.postToMainDelayed(runnable, delay);
    }

    public static void cancel(Runnable runnable) {
        ThreadUtils3.removeFromMain(runnable);
    }

    public static void removeCallbacks(Runnable runnable) {
        ThreadUtils3.removeFromMain(runnable);
    }
}
