/*
 * Looks up an installed package's version code through the PackageManager.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    /**
     * The installed package's version code, 0 when it is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            // Flags 0 ask for the basic package info only. A package that isn't installed gives 0,
            // so 0 alone can't tell a missing package from a code of 0.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
