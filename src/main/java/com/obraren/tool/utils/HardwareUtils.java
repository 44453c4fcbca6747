/*
 * Collects hardware facts for the device report: the device id, the SIM operator code, total RAM
 * and total data storage. RAM and storage need no context, since RAM goes through Utils.getApp().
 */
package com.obraren.tool.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

/**
 * Hardware facts for the device report.
 */
public class HardwareUtils {

    /**
     * The same id that DeviceIdUtils gives.
     */
    public static String getHardwareId(Context context) {
        return DeviceIdUtils.getDeviceIdentifier(context);
    }

    /**
     * The SIM operator's MCC+MNC, empty without a SIM.
     */
    public static String getSimInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service or a null operator both give "", so callers never get null.
        return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
    }

    /**
     * Total RAM in bytes.
     */
    public static long getMemoryInfo() {
        // Uses the application that utilcode's Utils holds rather than a passed context.
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    /**
     * Total size of the data partition in bytes.
     */
    public static long getStorageInfo() {
        // Measures the partition behind the app data directory, not external storage.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getTotalBytes();
    }
}
