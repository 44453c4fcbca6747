/*
 * Stateless lookups read from system settings, the activity's state and the app's flags.
 */
package com.cyvaza.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

/** Device and app facts for the H5 game host. */
public class AppUtils {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns an empty string instead of null, so callers need no null check.
        return id == null ? "" : id;
    }

    public static boolean isFinishing(Activity activity) {
        // A null activity counts as finishing, so callers skip their work when there is none.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDebuggable(Context context) {
        // True when the manifest's debuggable flag is set, as it is in debug builds.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
