/*
 * Reports the debug flag by delegating to DebugHelper.
 */
package com.obraren.tool.utils;

/**
 * Whether this is a debug build; the same as DebugHelper.
 */
public class DebugUtil {

    public static boolean isDebug() {
        return DebugHelper.isDebug();
    }
}
