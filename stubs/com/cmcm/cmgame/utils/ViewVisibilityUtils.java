package com.cmcm.cmgame.utils;

import android.graphics.Rect;
import android.view.View;

/** Stand-in for the cmgame SDK's visibility check: shown, attached and at least partly on screen. */
public class ViewVisibilityUtils {
    public static boolean isViewVisible(View view) {
        return view != null && view.isShown() && view.getLocalVisibleRect(new Rect());
    }
}
