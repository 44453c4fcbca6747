/*
 * Receives one scan's results and the saved network configurations together in one call, with both
 * lists non-null.
 */
package com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import androidx.annotation.NonNull;

import java.util.List;

public interface ScanResultsCallback
{
    void onScanResults(@NonNull List<ScanResult> scanResults, @NonNull List<WifiConfiguration> configurations);
}
