/*
 * Reads when this app was first installed, in milliseconds, from its own package info.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUtils {

    /**
     * When this app was first installed, 0 when unknown.
     */
    public static long getFirstInstallTime(Context context) {
        try {
            // Looks up the app's own package; a lookup failure gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
