/*
 * A one-call helper over AppUtils.isAppForeground, so callers don't have to negate it themselves.
 */
package com.obraren.business.utils;

import com.blankj.utilcode.util.AppUtils;

public class AppStatusUtils {

    /**
     * Whether none of the app's activities is in the foreground.
     */
    public static boolean isBackground() {
        return !AppUtils.isAppForeground();
    }
}
