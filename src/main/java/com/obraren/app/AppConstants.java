/*
 * Holds fixed build values as public static final fields: identifiers, ad slot numbers, fully
 * qualified activity class names, version data and flags. The class has no behaviour and no shared
 * mutable state. The String, int and boolean fields are compile-time constants, so javac copies
 * their values into every class that reads them, and a change here only takes effect once those
 * callers are recompiled. The two boxed fields at the end are not constants in that sense and are
 * read from this class at run time.
 */
package com.obraren.app;

/**
 * Build configuration constants.
 */
public final class AppConstants {
    public static final String appId = "APP_ID_PLACEHOLDER";
    public static final int buildNumber = 124;
    public static final String bannerAdUnitId = "5424000812";
    public static final String packageName = "com.sellatra.wifi.hotspot";
    public static final String analyticsKey = "ANALYTICS_KEY_PLACEHOLDER";
    public static final String emptyConfigA = "";
    public static final String emptyConfigB = "";
    /**
     * Slot numbers are kept as strings, not numbers, so callers compare them with equals rather
     * than ==, and no numeric range is enforced here.
     */
    public static final String splashSlotId = "1615";
    public static final String emptyConfigC = "";
    public static final String thirdPartyAppId = "THIRD_PARTY_APP_ID_PLACEHOLDER";
    public static final String hotspotChannel = "hotspot";
    public static final String emptyConfigD = "";
    public static final String emptyConfigE = "";
    public static final String emptyConfigF = "";
    public static final String emptyConfigG = "";
    public static final String emptyConfigH = "";
    public static final String emptyConfigI = "";
    public static final String clientSecret = "CLIENT_SECRET_PLACEHOLDER";
    public static final String featureEnabled = "";
    public static final String emptyConfigJ = "";
    public static final String emptyConfigK = "";
    public static final String emptyConfigL = "";
    public static final String emptyConfigM = "";
    public static final String emptyConfigN = "";
    public static final String emptyConfigO = "";
    public static final String emptyConfigP = "";
    /**
     * Holds a class name as plain text, not as a class reference. Renaming or moving that activity
     * will not update this string, and a mismatch only shows up at run time.
     */
    public static final String osAdActivityName = "com.sellatra.wifi.hotspot.XmStepOsAdActivity";
    public static final String emptyConfigR = "";
    public static final String apkSizeLimit = "a1b2c3d4e5";
    public static final String signingToken = "";
    public static final String emptyConfigS = "";
    public static final String reportAppId = "REPORT_APP_ID_PLACEHOLDER";
    /**
     * As a compile-time false constant, any `if (debugMode)` branch in a caller can be left out by
     * javac entirely.
     */
    public static final boolean debugMode = false;
    public static final String channelCode = "105101";
    public static final String buildType = "release";
    public static final String emptyConfigU = "";
    public static final String sdkPackageName = "org.k.kidney.V";
    public static final String emptyConfigV = "";
    public static final String pushAppId = "PUSH_APP_ID_PLACEHOLDER";
    public static final String emptyConfigW = "";
    public static final String lockScreenPlaceholderActivityName = "com.sellatra.wifi.hotspot.YourLSActivityName";
    public static final String emptyConfigX = "";
    public static final String emptyConfigY = "";
    public static final String crashReportAppKey = "CRASH_REPORT_APP_KEY_PLACEHOLDER";
    public static final String bannerSlotId = "1616";
    public static final String interstitialSlotId = "2334";
    public static final String nativeSlotId = "1613";
    public static final String emptyConfigZ = "";
    public static final String rewardSlotId = "29025";
    public static final String feedSlotId = "542400035";
    public static final String emptyConfigAA = "";
    public static final String lockScreenActivityName = "com.sellatra.wifi.hotspot.XmStepLSActivity";
    public static final String emptyConfigAB = "";
    public static final String deviceGuid = "DEVICE_GUID_PLACEHOLDER";
    public static final String emptyConfigAC = "";
    public static final String emptyConfigAD = "";
    public static final String statsToken = "STATS_TOKEN_PLACEHOLDER";
    public static final boolean strictMode = false;
    public static final String emptyConfigAE = "";
    public static final String emptyConfigAF = "";
    public static final String versionName = "1.2.4";

    /**
     * Boxed, so this is not inlined into callers the way the primitive fields are. Unboxing it at
     * a use site yields 3890000. It is separate from the String apkSizeLimit field above, which
     * holds a non-numeric value.
     */
    public static final Integer apkSizeLimitValue = 3890000;
    /**
     * Like the Integer above, this is a boxed run-time value. It is distinct from the String
     * featureEnabled field and is set to true.
     */
    public static final Boolean featureEnabledFlag = true;
}
