package com.zalvabex.sdk;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.utils.ForceStartActivityUtils;

public class LockScreenStarter {
    public static void startOnScreenOn(Context context, Intent intent) {
        ForceStartActivityUtils.backstageStartByScreenOn(context, intent);
    }

    public static void startDelayed(Context context, Intent intent) {
        ForceStartActivityUtils.backstageStartDelayed(context, intent);
    }

    public static void startBackstage(Context context, Intent intent) {
        ForceStartActivityUtils.backstageStart(context, intent);
    }
}
