package com.cmcm.cmgame.utils;

import android.content.Context;

/** Stand-in for the cmgame SDK's screen helper. */
public class ScreenUtils2 {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
