/*
 * Picks a numeric ROM adaptation id for the device by testing each ROM entry of the loaded match
 * config against device facts: Build fields, "ro." system properties, the SDK level and the app
 * version code. An entry wins only when every one of its feature rules matches. If none does, a
 * brand check chooses between a fixed id and the default 902. getRomId caches the result in the
 * shared singleton and re-detects only while the id is still the default or no config version was
 * recorded, unless setForcedId has set an override.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.imusic.ringshow.accessibilitysuper.util.MiuiVersionUtil;
import com.test.rommatch.util.PermissionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RomIdResolver {
    /**
     * Returned when no config entry matches and the brand check picks no other id; getRomId also
     * treats it as "not yet resolved".
     */
    public static final int DEFAULT_ADAPT_ID = 902;

    private static RomIdResolver instance;
    private Context context;
    private RomMatchConfigLoader configLoader;
    private int adaptId = DEFAULT_ADAPT_ID;
    /**
     * Filled on first use by loadBuildInfo with Build values under the *_KEY names; the values are
     * Strings in a raw map.
     */
    private Map buildInfo = new HashMap();
    /**
     * Config version from the last detection that read a config, cast to byte; while it is 0,
     * getRomId keeps re-detecting.
     */
    private byte adaptFlag = 0;
    /**
     * -1 means no override; any other value is returned by getRomId without detection.
     */
    private int forcedId = -1;

    private static final String OP_CONTAIN = "contain";
    private static final String OP_NE = "ne";
    private static final String OP_LFM = "lfm";
    private static final String OP_RFM = "rfm";
    private static final String OP_EQUAL = "equal";
    private static final String OP_GE = "ge";
    private static final String OP_GREATER = "greater";
    private static final String OP_LE = "le";
    private static final String OP_LESS = "less";
    public static final String APP_VERSION_KEY = "APP_VERSION";
    private static final String BRAND_KEY = "BRAND";
    private static final String DEVICE_KEY = "DEVICE";
    private static final String DISPLAY_KEY = "DISPLAY";
    private static final String ID_KEY = "ID";
    private static final String MANUFACTURER_KEY = "MANUFACTURER";
    private static final String RELEASE_KEY = "RELEASE";
    private static final String SDK_INT_KEY = "SDK_INT";
    private static final String PRODUCT_KEY = "PRODUCT";

    private static final String LOG_TAG = "RomInfoManager";
    private static final String LOG_TAG_ALT = "RomInfoManager";
    private static final String ROM_PROP_PREFIX = "ro.";

    /**
     * Keeps the application context when one exists, so the long-lived singleton holds that rather
     * than the caller's context; a null argument falls back to PermissionManager's context.
     */
    private RomIdResolver(Context context) {
        if (context != null) {
            if (context.getApplicationContext() != null) {
                this.context = context.getApplicationContext();
            } else {
                this.context = context;
            }
        } else {
            this.context = PermissionManager.getInstance().getContext();
        }

        this.configLoader = RomMatchConfigLoader.getInstance(this.context);
    }

    /**
     * An unknown key yields "", which matchString then treats as no match.
     */
    private String getBuildProp(String str) {
        if (this.buildInfo.isEmpty()) {
            loadBuildInfo();
        }

        Object buildVal = this.buildInfo.get(str);
        return buildVal == null ? "" : (String) buildVal;
    }

    /**
     * Only keys starting with "ro." are read, through EmuiInfo with "" as the default; any other
     * key gives "", which never matches.
     */
    public static String getSystemProperty(String str) {
        return str.startsWith(ROM_PROP_PREFIX) ?
                EmuiInfo.getProperty(str, "") : "";
    }

    /**
     * SDK_INT is stored as a decimal string so that every entry can go through matchString; if
     * reading it fails it stays "".
     */
    private void loadBuildInfo() {
        String sdkInt = "";

        try {
            sdkInt = String.valueOf(android.os.Build.VERSION.SDK_INT);
        } catch (Exception e) {
        }

        this.buildInfo.put(BRAND_KEY, android.os.Build.BRAND);
        this.buildInfo.put(DEVICE_KEY, android.os.Build.DEVICE);
        this.buildInfo.put(DISPLAY_KEY, android.os.Build.DISPLAY);
        this.buildInfo.put(ID_KEY, android.os.Build.ID);
        this.buildInfo.put(MANUFACTURER_KEY, android.os.Build.MANUFACTURER);
        this.buildInfo.put(RELEASE_KEY, android.os.Build.VERSION.RELEASE);
        this.buildInfo.put(SDK_INT_KEY, sdkInt);
        this.buildInfo.put(PRODUCT_KEY, android.os.Build.PRODUCT);
    }

    /**
     * Tests appVersion against featureVersion, app on the left: op "ge" with app 120 and feature
     * 100 gives true. "ne", unknown ops and an empty op all give false.
     */
    private boolean compareVersion(int appVersion, int featureVersion, AdaptRule.FeatureItem2 featureItem) {
        String op = featureItem.getOp();

        if (TextUtils.isEmpty(op)) {
            return false;
        }

        return (op.equals(OP_GREATER) && appVersion > featureVersion) ||
                (op.equals(OP_EQUAL) && appVersion == featureVersion) ||
                (op.equals(OP_LESS) && appVersion < featureVersion) ||
                (op.equals(OP_LE) && appVersion <= featureVersion) ||
                (op.equals(OP_GE) && appVersion >= featureVersion);
    }

    /**
     * Rules with any key other than SDK_INT pass; for SDK_INT, a non-numeric value or a failed
     * comparison fails the rule.
     */
    private boolean checkSdkRule(AdaptRule.FeatureItem2 featureItem) {
        if (featureItem == null) {
            return false;
        }

        if (!featureItem.getKey().equals(SDK_INT_KEY)) {
            return true;
        }

        int sdkVal = Build.VERSION.SDK_INT;

        try {
            int featureSdkVal = Integer.parseInt(featureItem.getValue());

            if (!compareInt(featureSdkVal, sdkVal, featureItem.getOp())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Dispatches on the rule key in this order: "ro." system properties, then SDK_INT, then
     * APP_VERSION, then the cached Build fields. A null item never matches.
     */
    private boolean matchRule(AdaptRule.FeatureItem2 featureItem) {
        if (featureItem == null) {
            return false;
        }

        if (featureItem.getKey().startsWith(ROM_PROP_PREFIX)) {
            // For this one key, a full name that contains the value matches at once; otherwise the
            // rule still falls through to the plain property comparison.
            if ("ro.miui.ui.version.full_name".equals(featureItem.getKey())) {
                String fullName = MiuiVersionUtil.getFullName();

                if (fullName != null && fullName.contains(featureItem.getValue())) {
                    return true;
                }
            }

            return matchString(featureItem.getValue(),
                    getSystemProperty(featureItem.getKey()), featureItem.getOp());
        }

        if (featureItem.getKey().equals(SDK_INT_KEY)) {
            int sdkVal = Build.VERSION.SDK_INT;

            try {
                // compareInt puts the device level on the left: value "28" with op "ge" on SDK 30
                // tests 30 >= 28 and matches. A non-numeric value fails the rule.
                int featureSdkVal = Integer.parseInt(featureItem.getValue());

                if (!compareInt(featureSdkVal, sdkVal, featureItem.getOp())) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        if (TextUtils.equals(APP_VERSION_KEY, featureItem.getKey())) {
            int appVersion = AppVersionUtil.getVersionCode(this.context);
            int featureAppVersion;

            // A non-numeric version value fails the rule instead of throwing.
            try {
                featureAppVersion = Integer.parseInt(featureItem.getValue());
            } catch (Exception e) {
                return false;
            }

            DebugLog.logErrorRaw(LOG_TAG, "-- version = " + appVersion +
                    ", sdkVersion = " + featureAppVersion +
                    ", featureItem = " + featureItem.getValue());

            return compareVersion(appVersion, featureAppVersion, featureItem);
        }

        try {
            if (!matchString(featureItem.getValue(),
                    getBuildProp(featureItem.getKey()), featureItem.getOp())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Creates the singleton on first call; the context of that call is the one kept, and later
     * arguments are ignored.
     */
    public static RomIdResolver getInstance(Context context) {
        if (instance == null) {
            instance = new RomIdResolver(context);
        }

        return instance;
    }

    /**
     * Case-insensitive, except that the "contain" operator itself must be lower case. A null or
     * empty pattern, input or operator fails. "lfm" and "rfm" both succeed when the input contains
     * the pattern, and "ne" when it does not. Example: pattern "Pro" with input "PRODUCT" matches
     * under "contain". Unknown operators fail.
     */
    private boolean matchString(String pattern, String input, String operator) {
        if (pattern == null || input == null || operator == null
                || pattern.isEmpty() || input.isEmpty() || operator.isEmpty()) {
            return false;
        }

        String lowerPattern = pattern.toLowerCase();
        String lowerInput = input.toLowerCase();

        if (operator.equals(OP_CONTAIN)) {
            return lowerInput.contains(lowerPattern);
        } else if (operator.equalsIgnoreCase(OP_EQUAL)) {
            return lowerInput.equals(lowerPattern);
        } else if (operator.equalsIgnoreCase(OP_LFM)) {
            return lowerInput.indexOf(lowerPattern) >= 0;
        } else if (operator.equalsIgnoreCase(OP_NE)) {
            return lowerInput.indexOf(lowerPattern) < 0;
        } else if (operator.equalsIgnoreCase(OP_RFM)) {
            return lowerInput.lastIndexOf(lowerPattern) >= 0;
        }

        return false;
    }

    /**
     * Tests deviceVal against featureVal, device on the left. An empty or unknown operator gives
     * false. A null operator throws, which the callers catch as a failed rule.
     */
    private boolean compareInt(int featureVal, int deviceVal, String operator) {
        if (operator.isEmpty()) {
            return false;
        }

        if (operator.equals(OP_NE)) {
            return deviceVal != featureVal;
        } else if (operator.equals(OP_EQUAL)) {
            return deviceVal == featureVal;
        } else if (operator.equals(OP_GE)) {
            return deviceVal >= featureVal;
        } else if (operator.equals(OP_GREATER)) {
            return deviceVal > featureVal;
        } else if (operator.equals(OP_LE)) {
            return deviceVal <= featureVal;
        } else if (operator.equals(OP_LESS)) {
            return deviceVal < featureVal;
        }

        return false;
    }

    public void setForcedId(int forcedId) {
        this.forcedId = forcedId;
    }

    /**
     * Synchronized so concurrent callers share one detection. A forced id always wins; otherwise
     * detection reruns while the id is still 902 or adaptFlag is 0. Example: the first call
     * detects 5 with config version 3, and later calls return 5 without rerunning. Any throwable
     * leaves the previous id in place.
     */
    public synchronized int getRomId(boolean useCache) {
        try {
            if (this.forcedId != -1) {
                this.adaptId = this.forcedId;
            } else if (this.adaptId == DEFAULT_ADAPT_ID || this.adaptFlag == 0) {
                this.adaptId = detectRomId();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        DebugLog.logDebug(LOG_TAG, "getRomId=" + this.adaptId);
        return this.adaptId;
    }

    /**
     * Walks the config's ROM entries in the map's iteration order and returns the first whose
     * feature rules all match. An entry with an empty rule list matches at once, while null
     * entries, rules or rule lists are skipped. A config load failure leaves configInfo null and
     * goes straight to the brand fallback.
     */
    public int detectRomId() {
        FeatureInfo2 configInfo = null;

        try {
            configInfo = this.configLoader.getRomConfig();
            DebugLog.logDebug(LOG_TAG,
                    "--- default adapt id = " + DEFAULT_ADAPT_ID);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (configInfo != null) {
            // Recorded before matching. getRomId re-detects while this is 0, so a version of 256,
            // whose byte cast is 0, keeps re-detection on.
            this.adaptFlag = (byte) configInfo.getVersion();

            labelRom:
            for (RomItem romItem : configInfo.getRomMap().values()) {
                if (romItem != null) {
                    AdaptRule adaptRule = romItem.getFeatureInfo();

                    if (adaptRule != null) {
                        List featureItems = adaptRule.getFeatureItems();

                        if (featureItems != null) {
                            // every rule of this ROM has to match
                            for (AdaptRule.FeatureItem2 featureItem : (List<AdaptRule.FeatureItem2>) featureItems) {
                                if (!matchRule(featureItem)) {
                                    // One failed rule abandons this entry and moves on to the
                                    // next.
                                    continue labelRom;
                                }
                            }

                            return romItem.getRomId();
                        }
                    }
                }
            }
        }

        // Fallback when no entry matched: one specific brand, compared in upper case, gets 1000
        // and sets DeviceRomUtils' forced flag; an empty or any other brand gets the default.
        String brand = android.os.Build.BRAND;

        if (TextUtils.isEmpty(brand)) {
            return DEFAULT_ADAPT_ID;
        }

        switch (brand.toUpperCase()) {
            case "VIVO":
                DeviceRomUtils.setForced();
                return 1000;
            default:
                return DEFAULT_ADAPT_ID;
        }
    }

    /**
     * Reports the loaded config's version, or 0 when the loader or its config is null; unlike
     * adaptFlag, the value is not cast to byte.
     */
    public synchronized int getRomVersion() {
        return this.configLoader != null && this.configLoader.getRomConfig() != null ?
                this.configLoader.getRomConfig().getVersion() : 0;
    }
}
