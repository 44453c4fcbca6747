/*
 * Gives the current time plus ServerTimeUtils' offset, which is 0 until a server time arrives.
 */
package com.obraren.sceneadsdk.base.utils;

public class TimeUtils {

    /**
     * Now, by the server's clock once the server has sent its time, else by the device's.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() + ServerTimeUtils.offset;
    }
}
