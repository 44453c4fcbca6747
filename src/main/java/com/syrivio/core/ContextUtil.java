/*
 * Reads per-device values from system services and resources, replacing missing ones with empty
 * strings.
 */
package com.syrivio.core;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Device values sent with campaign requests. */
public class ContextUtil {

    public static String getUserAgent(Context context) {
        // The context is not used; the value is the platform's http.agent property, or an empty
        // string when it is unset.
        return System.getProperty("http.agent", "");
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID is read from secure settings, and a null result becomes an empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static int getScreenWidth(Context context) {
        // Pixel sizes come from the current display metrics, which follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // When there is no telephony service, the carrier is an empty string.
        return manager == null ? "" : manager.getNetworkOperatorName();
    }
}
