/*
 * Holds the app's foreground flag, set from outside as activities start and stop.
 */
package com.obraren.tool.utils;

/**
 * Whether one of the app's activities is started (the app is in the foreground).
 */
public class AppState {

    /**
     * volatile, so a change made on one thread is seen at once by others.
     */
    private static volatile boolean foreground;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }
}
