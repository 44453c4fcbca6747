/*
 * Holds the splash click-eye support flag and detaches a view from its parent ViewGroup so that it
 * can be attached somewhere else.
 */
package com.obraren.sceneadsdk.csjcore;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 开屏点睛（小窗）辅助
 */
public class TTSplashUtil {

    /**
     * Private and not assigned in this class, so isSupportSplashClickEye returns false.
     */
    private static boolean supportSplashClickEye;

    public static boolean isSupportSplashClickEye() {
        return supportSplashClickEye;
    }

    /**
     * Null views and views without a ViewGroup parent are left untouched.
     */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
