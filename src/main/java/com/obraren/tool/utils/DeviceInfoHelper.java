/*
 * Hands request-parameter building on to DeviceInfo.buildParam through one shared instance.
 */
package com.obraren.tool.utils;

import unnamed.DeviceInfo;

/**
 * Builds a request parameter of the device; another name for unnamed.DeviceInfo.buildParam.
 */
public class DeviceInfoHelper {

    /**
     * Holds no state; every call goes straight to DeviceInfo.
     */
    private static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper();

    public static DeviceInfoHelper getInstance() {
        return INSTANCE;
    }

    public String buildParams(String param, String value) {
        return DeviceInfo.buildParam(param, value);
    }
}
