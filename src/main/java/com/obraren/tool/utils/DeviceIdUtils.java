/*
 * Gives a stable device id: the Android ID when the system has one, otherwise a hash of build
 * fields. Both public methods return the same value.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device's id: its Android ID, or where it has none an id made from the build's fields.
 */
public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        return getDeviceIdentifier(context);
    }

    public static String getDeviceIdentifier(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty Android ID falls back to the build-based id.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        // nameUUIDFromBytes makes a name-based UUID from an MD5 of these bytes, so the same build
        // fields always give the same id; with the dashes removed it is 32 hex digits.
        String fields = Build.BRAND + Build.MODEL + Build.DEVICE + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(fields.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
