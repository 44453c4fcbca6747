/*
 * Starts an activity from any context and adds the new-task flag for contexts that are not
 * activities.
 */
package com.obraren.sceneadsdk.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity from any context; a failed start (no such activity, not allowed from the
 * background) is logged and dropped.
 */
public class ActivityStartUtils {

    public static void start(Context context, Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK to start from a context that is not an Activity;
        // the flag is added to the caller's own intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
