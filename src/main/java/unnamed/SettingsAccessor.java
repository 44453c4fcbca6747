/*
 * Static shortcuts that each obtain a ConfigProvider for the given context and forward one getter
 * call to it, returning the result unchanged. No state is kept here, so each call repeats the
 * ConfigProvider.from lookup.
 */
package unnamed;

import android.content.Context;

public class SettingsAccessor {
    public static String getToken(Context context) {
        return ConfigProvider.from(context).getToken();
    }
    public static boolean isEnabled(Context context) {
        return ConfigProvider.from(context).isEnabled();
    }
    public static String getExtra(Context context, String key) {
        return ConfigProvider.from(context).getExtra(key);
    }
    public static String getAppKey(Context context) {
        return ConfigProvider.from(context).getAppKey();
    }
    public static String getSetting(Context context, String key) {
        return ConfigProvider.from(context).getSetting(key);
    }
}
