/*
 * Forwards to Machine.isNetworkOK, so business code calls this class rather than calling Machine
 * directly.
 */
package com.obraren.business.utils;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.device.Machine;

public class NetworkUtils {

    public static boolean isNetworkOK(Context context) {
        return Machine.isNetworkOK(context);
    }
}
