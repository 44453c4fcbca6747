/*
 * Reads Wi-Fi state through WifiManager and ConnectivityManager, using the application context.
 * Only the SSID is cached, in one static field shared by all callers. The empty string is cached
 * too, so after a failed read every caller gets empty text until refresh clears it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi state that the screens show: on/off, connected, and the connected network's name.
 * The name is read once and kept until refresh (called when a scan finishes).
 */
public class ApplicationHelper {

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private static volatile String cachedSsid;

    public static void refresh() {
        cachedSsid = null;
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = wifiManager(context);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only a connected active network of Wi-Fi type counts, so Wi-Fi that is on but not
        // connected, or mobile data, gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The SSID of the network Wi-Fi is on, without quotes; empty when unknown.
     */
    public static String getWifiSsid(Context context) {
        String ssid = cachedSsid;
        if (ssid == null) {
            ssid = "";
            WifiManager wifiManager = wifiManager(context);
            WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            // Android reports the unknown-SSID marker when the name can't be read, and it is
            // treated the same as having no name.
            if (info != null && info.getSSID() != null && !UNKNOWN_SSID.equals(info.getSSID())) {
                // Removes the quotes Android puts around the name, so a reported value of Home in
                // quotes becomes Home.
                ssid = info.getSSID().replace("\"", "");
            }
            cachedSsid = ssid;
        }
        return ssid;
    }

    /**
     * The connected network's SSID; empty when Wi-Fi is not connected.
     */
    public static String getConnectedSsid(Context context) {
        // Checks the live connection on every call but reuses the cached name, so the name can be
        // stale until refresh.
        return isWifiConnected(context) ? getWifiSsid(context) : "";
    }

    public static String getWifiName(Context context) {
        return getConnectedSsid(context);
    }

    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
