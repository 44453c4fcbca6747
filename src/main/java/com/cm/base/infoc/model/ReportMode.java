/*
 * Declaration order fixes ordinal() and values(): OPEN is 0, CLOSED is 1 and SAVE_ONLY is 2.
 */
package com.cm.base.infoc.model;

/**
 * How InfocReporter treats events: OPEN sends and caches, SAVE_ONLY only caches, CLOSED drops.
 */
public enum ReportMode {
    OPEN,
    CLOSED,
    SAVE_ONLY
}
