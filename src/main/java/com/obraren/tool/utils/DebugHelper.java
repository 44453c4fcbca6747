/*
 * Reports whether this is a debug build, read from CoreBuildInfo.debug.
 */
package com.obraren.tool.utils;

import com.obraren.tool.core.CoreBuildInfo;

/**
 * Whether this is a debug build.
 */
public class DebugHelper {

    public static boolean isDebug() {
        return CoreBuildInfo.debug;
    }
}
