/*
 * Reports whether a request to switch Wi-Fi on or off succeeded.
 */
package com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiState;

public interface WifiToggleCallback
{
    public void onResult(boolean isSuccess);
}
