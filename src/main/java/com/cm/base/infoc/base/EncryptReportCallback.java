/*
 * Second link of the cache upload chain: after the "encrypt" upload it starts the batch upload,
 * forwarding the original callback.
 */
package com.cm.base.infoc.base;

import unnamed.ReportCallback;

final class EncryptReportCallback implements ReportCallback {
    final CacheReportCallback outer;

    EncryptReportCallback(CacheReportCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void execute() {
        CacheReportCallback outer = this.outer;
        outer.reporter.reportBatchCache(outer.callback);
    }
}
