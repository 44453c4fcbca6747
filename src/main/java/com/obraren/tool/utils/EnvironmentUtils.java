/*
 * Reports whether the test servers are used, which is true exactly in debug builds.
 */
package com.obraren.tool.utils;

/**
 * Whether the app talks to the test servers: in debug builds.
 */
public class EnvironmentUtils {

    public static boolean isTestEnvironment() {
        return DebugHelper.isDebug();
    }
}
