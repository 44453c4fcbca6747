/*
 * Reads basic device, app, SIM and locale values in independent static methods that share no
 * state, so they can be called in any order. Each method catches exceptions and returns a fallback
 * instead of throwing: "PARAM_ERROR" for build strings, 0 for numbers, and null or an empty string
 * for the language.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceUtils {


    public static String getOsRelease() {
        try {
            return android.os.Build.VERSION.RELEASE;
        } catch (Exception ex) {
            return "PARAM_ERROR";
        }
    }

    /**
     * A null context and a failed package lookup both yield 0, so callers cannot tell the two
     * cases apart.
     */
    public static int getAppVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            return packageInfo.versionCode;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * The MCC is the first three characters of the SIM operator string parsed as a number; for
     * example, operator 46001 gives 460. A null or short string, or non-numeric text, leaves 0.
     */
    public static short getSimMcc(Context context) {
        short mcc = 0;
        if (context == null) {
            return mcc;
        }
        try {
            TelephonyManager telManage = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String fullSimInfo = telManage.getSimOperator();

            if (null != fullSimInfo && fullSimInfo.length() >= 3) {
                mcc = Short.parseShort(fullSimInfo.substring(0,3));
            }

        } catch (Exception ignored) {

        }
        return mcc;
    }

    public static String getModel() {
        try {
            return android.os.Build.MODEL;
        } catch (Exception ex) {
            return "PARAM_ERROR";
        }
    }

    /**
     * The MNC is everything after the first three characters, so 46001 gives 1 because the parse
     * drops the leading zero, and a six-digit operator gives a three-digit MNC. Strings shorter
     * than five characters leave 0, and any exception, including one from a null context, also
     * gives 0.
     */
    public static short getSimMnc(Context context) {
        short mnc = 0;
        try {
            TelephonyManager telManage = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String fullSimInfo = telManage.getSimOperator();

            if (null != fullSimInfo && fullSimInfo.length() >= 5) {
                mnc = Short.parseShort(fullSimInfo.substring(3));
            }

        } catch (Exception ignored) {

        }
        return mnc;
    }

    /**
     * The value starts as "PARAM_ERROR" and keeps it only if the read throws; a null returned by
     * Settings is passed through as null.
     */
    public static String getAndroidId(Context context) {
        String androidId = "PARAM_ERROR";
        try {

            androidId = Settings.System.getString(
                    context.getContentResolver(), "android_id");

        } catch (Exception ignored) {

        }
        return androidId;
    }


    public static String getBrand() {
        try {
            return android.os.Build.BRAND;
        } catch (Exception ex) {
            return "PARAM_ERROR";
        }
    }
    public static int getSdkInt() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * A null context returns null, while a failure during the lookup returns an empty string, so
     * callers can see two different empty results.
     */
    public static String getLanguage(Context context) {
        if (context == null) {
            return null;
        }
        String language = "";
        try {
            language =  context.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception ignored) {

        }
        return language;
    }
}
