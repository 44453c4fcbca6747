/*
 * Reports the build's version and a random session id that is made when the class loads and
 * replaced by createSessionId.
 */
package com.obraren.sceneadsdk.base.utils;

import java.util.UUID;

/**
 * The ad SDK's version and the current session's id.
 */
public class SdkVersionUtils {

    /** The version this build reports: the tool core it was built with. */
    private static final String VERSION_NAME = com.obraren.tool.core.CoreBuildInfo.versionName;

    /**
     * Made when the class is first loaded, so each process has its own id until createSessionId
     * replaces it.
     */
    private static String sessionId = UUID.randomUUID().toString();

    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * Starts a new session and returns its id.
     */
    public static String createSessionId() {
        // getSessionId returns this new value from now on.
        sessionId = UUID.randomUUID().toString();
        return sessionId;
    }
}
