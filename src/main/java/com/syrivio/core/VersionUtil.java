/*
 * Reads the app's version name from PackageManager, returning an empty string when the lookup
 * throws.
 */
package com.syrivio.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtil {

    public static String getVersionName(Context context) {

        String result = "";

        try {

            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            result = packInfo.versionName;

        } catch (Exception e) {

            // Any exception is passed to logErrorLine, which prints only in debug mode, and the
            // empty default is returned.
            LogUtil.logErrorLine("", e.getMessage());

        }

        return result;

    }

}
