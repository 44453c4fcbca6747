/*
 * ReportCallback whose execute does nothing, for reportCacheData callers needing no completion
 * step.
 */
package com.cm.base.infoc.base;

import unnamed.ReportCallback;

final class EmptyReportCallback implements ReportCallback {
    final InfocReporter reporter;

    EmptyReportCallback(InfocReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void execute() {
    }
}
