/*
 * Static lookups of device facts; each call asks the system again and nothing is cached.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Facts about the device: cores, network, Android ID, screen and user agents.
 */
public class Machine {

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * False when there is no connectivity service or no active network that is connected.
     */
    public static boolean isNetworkOK(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceAndroidId(Context context) {
        return getAndroidId(context);
    }

    /**
     * The screen size in pixels, as "width*height".
     */
    public static String getDisplay(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a screen 1080 pixels wide and 2340 high gives "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * The current network's type name (WIFI, 4G, NONE...).
     */
    public static String buildNetworkState(Context context) {
        // Uses the utility library's NetworkUtils, which reads through that library's application,
        // so the library must be set up first.
        return NetworkUtils.getNetworkType().name();
    }

    public static String getUserAgentWeb() {
        try {
            // The WebView user agent; any failure, such as a missing WebView, gives an empty text.
            return WebSettings.getDefaultUserAgent(Utils.getApp());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUserAgentHttp() {
        // The Java http.agent system property, which may be null.
        return System.getProperty("http.agent");
    }
}
