/*
 * Checks whether a package is installed by asking the PackageManager for its info.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtil {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Only whether this throws matters: NameNotFoundException means the package is not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
