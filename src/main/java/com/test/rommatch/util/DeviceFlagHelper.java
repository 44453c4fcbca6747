/*
 * Answers ROM and manufacturer questions for the permission list, mostly by passing them to
 * DeviceRomUtils. checkFlag and isCompatDevice compare Build.MANUFACTURER directly.
 */
package com.test.rommatch.util;

import android.os.Build;

import unnamed.DeviceRomUtils;

/**
 * ROM flags that decide which permissions the list offers: vivo is the restricted ROM, OPPO the
 * special one, Xiaomi the compat one (background pop-up always asked), Huawei/EMUI the channel
 * ROM; checkFlag compares a config's rom value with the manufacturer.
 */
public class DeviceFlagHelper {

    public static boolean checkFlag(String flag) {
        // The compare is trimmed and case-insensitive: a flag " Abc " matches the manufacturer
        // "abc". A null flag is false.
        return flag != null && flag.trim().equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        return DeviceRomUtils.isHuawei();
    }

    public static boolean isEmui() {
        return DeviceRomUtils.isEmotionUiRom();
    }

    public static boolean isChannelFlag() {
        // Either test alone sets the channel flag.
        return isHuawei() || isEmui();
    }

    public static boolean isRestrictedDevice() {
        return DeviceRomUtils.isVivo();
    }

    public static boolean isOppoOrSpecial() {
        return DeviceRomUtils.isOppo();
    }

    public static boolean isCompatDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
