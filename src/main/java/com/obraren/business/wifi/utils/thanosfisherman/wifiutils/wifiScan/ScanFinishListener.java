/*
 * A single callback that tells whether a scan finished successfully.
 */
package com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiScan;

public interface ScanFinishListener
{
    void onFinished(boolean success);
}
