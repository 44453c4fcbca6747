/*
 * Stamps profile reports with the current time in milliseconds.
 */
package com.obraren.tool.utils;

public class ReportUtils {

    /**
     * The value stamped on each profile report: the time it is made.
     */
    public static long getReportValue() {
        return System.currentTimeMillis();
    }
}
