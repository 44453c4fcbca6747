/*
 * Receives the outcome of sending one encrypted record for a table over the socket. onData writes
 * the bytes back into the "encrypt" cache under that table name, and the next cache upload sends
 * that folder. onComplete only logs.
 */
package com.cm.base.infoc.base;

import unnamed.CacheStore;
import unnamed.DataCallback;
import unnamed.InfocLogger;

final class EncryptReportListener implements DataCallback {
    final InfocReporter reporter;
    final String tableName;

    EncryptReportListener(InfocReporter reporter, String tableName) {
        this.reporter = reporter;
        this.tableName = tableName;
    }

    @Override
    public final void onData(byte[] data) {
        CacheStore.save(this.reporter.context, "encrypt", this.tableName, data);
        InfocLogger.info("上报加密数据失败：" + tableName);
    }

    @Override
    public final void onComplete() {
        InfocLogger.info("上报加密数据成功：" + tableName);
    }

}
