/*
 * Keeps the offset of the server's clock from the device's, which TimeUtils adds to the time.
 */
package com.obraren.sceneadsdk.base.utils;

/**
 * The server's clock: the difference between a time the server sent and this device's clock.
 */
public class ServerTimeUtils {

    static volatile long offset;

    public static void updateServerTime(long serverTime) {
        // Times of 0 or less are ignored. Example: server time 1000 and device time 400 give an
        // offset of 600.
        if (serverTime > 0) {
            offset = serverTime - System.currentTimeMillis();
        }
    }
}
