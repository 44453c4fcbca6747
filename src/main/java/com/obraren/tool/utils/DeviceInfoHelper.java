package com.obraren.tool.utils;

import com.obraren.app.StringCipher;
import com.obraren.toolutil.ToggleState;

/**
 * Builds a request parameter of the device: the (hidden) prefix of the current environment, then
 * the name and the value. The same rule as unnamed.DeviceInfo.buildParam, which waits for the
 * app's build config.
 */
public class DeviceInfoHelper {

    private static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper();

    public static DeviceInfoHelper getInstance() {
        return INSTANCE;
    }

    public String buildParams(String param, String value) {
        String prefix = ToggleState.isEnabled() ? StringCipher.encrypt("") : StringCipher.encrypt("");
        return prefix + param + value;
    }
}
