/*
 * The two ways CrashReporter can react to a crash; only NOTIFICATION adds a step, and SILENT is
 * its default.
 */
package com.obraren.tool.statistics.internal.crashreport;

/**
 * How the user learns of a crash: not at all, or by a notification.
 */
public enum ReportingInteractionMode {
    SILENT, NOTIFICATION
}
