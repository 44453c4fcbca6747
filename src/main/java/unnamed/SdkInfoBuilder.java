/*
 * Fills one shared static JSONObject with SDK and host-app metadata. populate must run before
 * getInfo for the fields to exist, and every caller gets the same mutable object.
 */
package unnamed;

import org.json.JSONObject;

public class SdkInfoBuilder {
    private static JSONObject infoJson = new JSONObject();

    public static void populate() {
        // Any failure is swallowed, leaving in place the keys already put. Repeated calls
        // overwrite the same keys.
        try {
            infoJson.put("sdk_version", "200");
            infoJson.put("sdk_version_name", "");
            infoJson.put("app_name", AppInfoUtils.getAppName(AppContextHolder.getAppContext()));
            infoJson.put("app_version", AppInfoUtils.getVersionCode(AppContextHolder.getAppContext()) + "");
            infoJson.put("app_version_name", AppInfoUtils.getVersionName(AppContextHolder.getAppContext()));
            infoJson.put("package", AppInfoUtils.getPackageName(AppContextHolder.getAppContext()));
        } catch (Throwable t) {
        }
    }

    public static JSONObject getInfo() {
        return infoJson;
    }
}
