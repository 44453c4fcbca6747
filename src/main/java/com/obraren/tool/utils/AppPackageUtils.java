/*
 * Asks the system for the current process name and for a package's version, and sends the user
 * back to the app's start screen.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.ProcessUtils;

import java.util.List;

public class AppPackageUtils {

    /**
     * The name of the process this runs in; in the app's main process it is the package name.
     */
    public static String getAppPackageName() {
        // Android 9 and later give the process name directly; older versions go through
        // ProcessUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return ProcessUtils.getCurrentProcessName();
    }

    /**
     * The version of any installed package; an empty string when no such package is installed.
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Sends the user back to the app's start screen in a fresh task and closes the activity,
     * unless its class is one of the ignored ones.
     */
    public static void redirectFrom(Activity activity, List<Class<?>> ignoredActivities) {
        // Matches the exact class only, so a subclass of an ignored activity is still redirected.
        if (ignoredActivities != null && ignoredActivities.contains(activity.getClass())) {
            return;
        }
        // Null when the package has no launcher activity, and then nothing happens.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        // Clearing the task leaves the start screen as the only screen, so Back cannot return to
        // the closed one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
