package com.cm.base.infoc.base;

import unnamed.Action2;

/**
 * Third step. After the encrypt folder, it uploads the batch folder and hands over the original
 * callback.
 */
final class EncryptReportCallback implements Action2 {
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
