/*
 * Opens a package that has just been installed, and derives a device id bound to a package.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.base.utils.ActivityStartUtils;
import com.obraren.tool.utils.HashUtil;

public class DeviceUtils {

    /**
     * A package the user was guided to install has arrived: open it.
     */
    public static void handlePackageChange(Context context, String packageName) {
        // Null when the package has no launcher activity or isn't installed; then nothing is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            ActivityStartUtils.start(context, intent);
        }
    }

    /**
     * A second device id, bound to the package: MD5 of the Android ID and the package name.
     */
    public static String getDeviceIdSecondary(Context context, String packageName) {
        // A null Android ID is joined as the text "null", so a hash still comes out.
        return HashUtil.md5(Machine.getAndroidId(context) + packageName);
    }
}
