/*
 * Global throttle where isIntervalElapsed returns true at most once per 2000 ms, so calls at t,
 * t+1500 and t+2100 ms give true, false, true.
 */
package com.syrivio.core;

public class RateLimiter {
    public static long lastCallTime = 0;

    public static boolean isIntervalElapsed() {
        long currentTime = System.currentTimeMillis();
        int intervalMillis = 2000;
        if (currentTime - lastCallTime >= intervalMillis) {
            lastCallTime = currentTime;
            return true;
        }
        return false;
    }
}
