package com.obraren.tool.utils;

import unnamed.ThreadUtils3;

/**
 * Runs a task on the main thread after a delay.
 */
public class UiThreads {

    public static void postDelayed(Runnable runnable, long delay) {
        ThreadUtils3.postToMainDelayed(runnable, delay);
    }
}
