/*
 * Forwards same-day checks to DateTimeUtils, so both give the same answer.
 */
package com.obraren.sceneadsdk.base.utils;

public class DateUtils {

    /**
     * Whether both times fall on the same calendar day, in local time.
     */
    public static boolean isSameDay(long time1, long time2) {
        return DateTimeUtils.isSameDay(time1, time2);
    }
}
