/*
 * Forwards permission-module page views and permission results to SensorsEventTracker, and pushes
 * queued SensorsDataAPI events out on demand; every method is a stateless static wrapper.
 */
package com.test.rommatch.util;

import com.obraren.analysis.SensorsEventTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Analytics of the permission module, sent through the app's Sensors events.
 */
public class SensorsTracker {

    /**
     * The source argument is not passed on; only the page name reaches the tracker.
     */
    public static void trackPageView(String page, String source) {
        SensorsEventTracker.trackPageView(page);
    }

    public static void trackOnetouchClose(int permissionType, boolean granted) {
        // granted is sent as its String.valueOf text, "true" or "false".
        SensorsEventTracker.trackPermission(PermissionManager.getPermissionName(permissionType), String.valueOf(granted));
    }

    public static void uploadUserData() {
        SensorsDataAPI.sharedInstance().flush();
    }
}
