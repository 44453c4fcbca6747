/*
 * Starts the cache upload chain. It uploads the reporter's "encrypt" cache folder, then
 * EncryptReportCallback uploads the "batch" folder and hands on the original callback.
 */
package com.cm.base.infoc.base;

import unnamed.ReportCallback;
import unnamed.CacheStore;
import unnamed.ReportClient;

final class CacheReportCallback implements ReportCallback {
    final InfocReporter reporter;
    final ReportClient reportClient;
    final ReportCallback callback;

    CacheReportCallback(InfocReporter reporter, ReportClient client, ReportCallback callback) {
        this.reporter = reporter;
        this.reportClient = client;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        this.reportClient.uploadFolder(CacheStore.getFolder(this.reporter.context, "encrypt"), new EncryptReportCallback(this));
    }



}
