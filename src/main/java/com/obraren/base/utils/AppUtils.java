/*
 * Answers isDebug by asking DebugHelper; it adds no logic of its own.
 */
package com.obraren.base.utils;

import com.obraren.tool.utils.DebugHelper;

public class AppUtils {

    public static boolean isDebug() {
        return DebugHelper.isDebug();
    }
}
