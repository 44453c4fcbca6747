/*
 * Stand-in for the Meishu (bingomobi) ad SDK com.meishu.sdk, which no registry serves: called members
 * only. A load for a non-empty slot id answers with a plain placeholder ad (a solid view with the
 * word AD); an empty slot id gets the error callbacks.
 */
package com.meishu.sdk.core.loader;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The placeholder every load answers with, and the error an empty slot id gets
 */
public final class AdPlaceholder {

    public static final long SHOW_MILLIS = 3000;
    public static final int ERROR_NO_SLOT = 10001;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private AdPlaceholder() {
    }

    public static boolean hasSlot(String posId) {
        return posId != null && !posId.isEmpty();
    }

    public static AdPlatformError noSlot() {
        return new AdPlatformError("empty pos id", ERROR_NO_SLOT);
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long millis) {
        HANDLER.postDelayed(runnable, millis);
    }

    public static View makeView(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF009688);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
