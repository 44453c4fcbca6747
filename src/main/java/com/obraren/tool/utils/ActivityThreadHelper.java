/*
 * Gives the device's model name straight from Build.MODEL.
 */
package com.obraren.tool.utils;

import android.os.Build;

public class ActivityThreadHelper {

    /**
     * The device's model name, as shown to the user.
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }
}
