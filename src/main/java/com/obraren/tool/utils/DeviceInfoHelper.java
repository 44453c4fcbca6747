package com.obraren.tool.utils;

import android.net.Uri;
import android.os.Build;

/**
 * The device part of a request's query string.
 */
public class DeviceInfoHelper {

    private static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper();

    public static DeviceInfoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * "deviceId=..&channel=..&brand=..&model=..&sdk=..", each value URL-encoded.
     */
    public String buildParams(String deviceId, String channel) {
        return "deviceId=" + Uri.encode(deviceId)
                + "&channel=" + Uri.encode(channel)
                + "&brand=" + Uri.encode(Build.BRAND)
                + "&model=" + Uri.encode(Build.MODEL)
                + "&sdk=" + Build.VERSION.SDK_INT;
    }
}
