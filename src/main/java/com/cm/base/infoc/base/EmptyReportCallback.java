package com.cm.base.infoc.base;

import unnamed.Action2;

/**
 * Does nothing. It meets reportCacheData's need for a non-null callback when the caller ignores
 * completion.
 */
final class EmptyReportCallback implements Action2 {
    final InfocReporter reporter;

    EmptyReportCallback(InfocReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void execute() {
    }
}
