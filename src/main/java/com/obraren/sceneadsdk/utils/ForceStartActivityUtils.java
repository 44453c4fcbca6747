package com.obraren.sceneadsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * 从后台启动页面
 */
public class ForceStartActivityUtils {

    public static void backstageStart(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void backstageStartByScreenOn(Context context, Intent intent) {
        backstageStart(context, intent);
    }

    public static void backstageStartDelayed(Context context, Intent intent) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> backstageStart(context, intent), 1000);
    }
}
