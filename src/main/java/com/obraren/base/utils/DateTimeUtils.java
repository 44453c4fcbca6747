/*
 * Formats the current local date for callers that need a day string.
 */
package com.obraren.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Today's date, as yyyy-MM-dd.
     */
    public static String getStringDateShort() {
        // A fresh formatter on each call means no SimpleDateFormat is shared between threads.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
