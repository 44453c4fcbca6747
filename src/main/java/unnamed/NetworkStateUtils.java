/*
 * Answers whether the device may use the network. isNetworkAllowed reads the mode from
 * AnalyticsSwitch and delegates to isNetworkConnected for All or to isWifiConnected for ONLY_WIFI.
 * Both checks return false for a null context or a missing ConnectivityManager.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStateUtils {

    /**
     * 当前是否为Wi-Fi 状态
     *
     * @param context 可以是 ApplicationContext
     * @return 当前是否为Wi-Fi 状态
     */
    private static boolean isWifiConnected(Context context) {

        if (context != null) {

            ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = null;
            if (systemService != null) {
                // Asks for the Wi-Fi network specifically, so a connected mobile network does not
                // count here.
                wifiInfo = systemService.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            }

            return wifiInfo != null && wifiInfo.isConnected();

        }

        return false;
    }

    /**
     * 当前网络状态是否可用
     *
     * @param context 可以是 ApplicationContext
     * @return 网络状态是否允许
     */
    public static boolean isNetworkAllowed(Context context) {

        // Any mode other than All and ONLY_WIFI disallows the network, whatever the connection
        // state.
        switch (AnalyticsSwitch.getMode()) {
            case All: {
                return isNetworkConnected(context);
            }
            case ONLY_WIFI: {
                return isWifiConnected(context);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * 当前是否存在网络状态
     *
     * @param context 可以是 ApplicationContext
     * @return 是否存在网络状态
     */
    public static boolean isNetworkConnected(Context context) {

        if (context == null) {

            return false;

        }

        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (systemService != null) {
            // Looks at the active network of any type, so either Wi-Fi or mobile data counts as
            // connected.
            activeNetworkInfo = systemService.getActiveNetworkInfo();
        }

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
