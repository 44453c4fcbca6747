/*
 * Holds runtime switches. The debug and switch flags are read straight from PreferenceUtils on
 * each call. A cached flag and a stored string are kept both in memory and in preferences, and an
 * enabled flag is kept only in memory.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.tool.utils.PreferenceUtils;

/**
 * 运行时配置类
 *
 */
public class RuntimeConfig {

    /**
     * Preference keys are computed once when the class loads.
     */
    private static final String debugKey = StringCipher.encrypt("");
    private static final String cachedFlagKey = StringCipher.encrypt("");
    private static final String switchKey = StringCipher.encrypt("");
    private static final String storedValueKey = StringCipher.encrypt("");
    private static int initialState = -1;
    /**
     * True until the first preferences read in getStoredValue, so that read happens at most once.
     */
    private static boolean storedValueLoaded = true;
    private static String storedValue;

    public static boolean isEnabled() {
        return enabled;
    }

    private static boolean enabled = true;
    private static boolean overridden;

    public static boolean isSwitchOn() {
        return PreferenceUtils.getBoolean(switchKey, false);
    }

    public static boolean isDebugOn() {
        return PreferenceUtils.getBoolean(debugKey, false);
    }

    public static boolean isCachedFlagOn() {
        // Once the flag is true it is never re-read; while it is false, each call reads
        // preferences again.
        if (!cachedFlag) {
            cachedFlag = PreferenceUtils.getBoolean(cachedFlagKey, false);
        }
        return cachedFlag;
    }

    private static boolean cachedFlag = false;

    public static void setDebugOn(boolean on) {
        PreferenceUtils.putBoolean(debugKey, on);
    }

    public static void setSwitchOn(boolean on) {
        PreferenceUtils.putBoolean(switchKey, on);
    }

    public static void setEnabled(boolean e) {
        enabled = e;
        // Marks that setEnabled was called at least once; enabled itself starts true and is not
        // persisted.
        overridden = true;
    }

    public static void setStoredValue(String value) {
        // Null or empty values are ignored, which leaves the previous value in memory and in
        // preferences.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        storedValue = value;
        PreferenceUtils.putString(storedValueKey, value);
    }

    public static String getStoredValue() {
        if (!TextUtils.isEmpty(storedValue)) {
            return storedValue;
        }
        // 仅首次从本地存储读取
        if (storedValueLoaded) {
            storedValue = PreferenceUtils.getString(storedValueKey, "");
            storedValueLoaded = false;
        }
        return storedValue;
    }

    public static void setCachedFlag(boolean on) {
        cachedFlag = on;
        PreferenceUtils.putBoolean(cachedFlagKey, on);
    }

    public static boolean isOverridden() {
        return overridden;
    }
}
