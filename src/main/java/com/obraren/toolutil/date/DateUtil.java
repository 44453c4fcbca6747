/*
 * Truncates a timestamp to the start of its local calendar day.
 */
package com.obraren.toolutil.date;

import java.util.Calendar;

public class DateUtil {

    /**
     * Midnight (local time) at the start of the day that holds the given time.
     */
    public static long getDayStartMillis(long time) {
        // getInstance uses the device's default time zone, so the result follows that zone; for
        // example, a time of 14:35:20.123 becomes 00:00:00.000 of the same local day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
