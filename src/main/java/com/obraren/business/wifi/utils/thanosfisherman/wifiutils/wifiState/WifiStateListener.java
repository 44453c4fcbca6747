/*
 * Two callbacks, one for Wi-Fi being turned off and one for it being turned on.
 */
package com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiState;

public interface WifiStateListener
{
    void onWifiDisabled();

    void onWifiEnabled();
}
