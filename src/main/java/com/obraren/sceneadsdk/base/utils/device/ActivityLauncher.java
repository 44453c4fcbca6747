/*
 * Forwards to ActivityStartUtils.start, so it gets the same new-task flag and also only prints a
 * failed start.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.base.utils.ActivityStartUtils;

/**
 * Starts an activity; the same as ActivityStartUtils.start.
 */
public class ActivityLauncher {

    public static void start(Context context, Intent intent) {
        ActivityStartUtils.start(context, intent);
    }
}
