/*
 * Saves Wi-Fi scan results and Wi-Fi configurations as fastjson JSON strings in one private
 * SharedPreferences file and reads them back as lists. Saving writes the two keys in two separate
 * synchronous commits, and the configurations are written only if the scan-results commit
 * succeeded. A null Context makes each method return null or false without touching storage.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;

import java.util.List;

public class WifiScanStore {

    public static final String PREFS_NAME = StringCipher.encrypt("");
    public static final String KEY_SCAN_RESULTS = StringCipher.encrypt("");
    public static final String KEY_WIFI_CONFIGS = StringCipher.encrypt("");

    /**
     * Load previously saved scan results.
     */
    static List<ScanResult> loadScanResults(Context ctx) {
        if (ctx == null) {
            return null;
        }
        SharedPreferences preferences = getPrefs(ctx);
        String json = preferences.getString(KEY_SCAN_RESULTS, null);
        // The stored JSON is parsed straight back into ScanResult objects.
        return JSON.parseArray(json, ScanResult.class);
    }

    /**
     * Save the WiFi scan results and configurations.
     */
    static boolean saveWifiState(Context ctx, List<ScanResult> scanResults, List<WifiConfiguration> of) {
        if (ctx == null) {
            return false;
        }

        // commit() writes synchronously and reports success, and if it fails, short-circuiting
        // skips the second write, leaving any earlier configurations in place.
        boolean b1 = getPrefs(ctx).edit().putString(KEY_SCAN_RESULTS, JSON.toJSONString(scanResults)).commit();
        return b1 && getPrefs(ctx).edit().putString(KEY_WIFI_CONFIGS, JSON.toJSONString(of)).commit();
    }

    /**
     * Load the saved WiFi configurations.
     */
    static List<WifiConfiguration> loadWifiConfigs(Context ctx) {
        if (ctx == null) {
            return null;
        }
        SharedPreferences preferences = getPrefs(ctx);
        String json = preferences.getString(KEY_WIFI_CONFIGS, null);
        // Reads the second key written by saveWifiState, parsed into WifiConfiguration objects.
        return JSON.parseArray(json, WifiConfiguration.class);
    }

    /**
     * Returns the SharedPreferences backing this store.
     */
    private static SharedPreferences getPrefs(Context ctx) {
        // MODE_PRIVATE limits the file to this app, and all three methods share this one file.
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

}
