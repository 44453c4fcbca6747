/*
 * Posts the toast to the main looper and keeps the single pending Runnable in a static field, so a
 * later call or cancelScheduled can withdraw it before it runs.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

import unnamed.ToastHelper;

/**
 * The guide toast, shown on the main thread's next turn; the permission list cancels one that
 * has not been shown yet when it comes back to the front.
 */
public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable scheduled;

    public static void showHighlightedToast(final String msg) {
        // Drops any toast still waiting, so at most one is ever pending.
        cancelScheduled();
        scheduled = new Runnable() {
            @Override
            public void run() {
                // The field is cleared before showing, so a later cancelScheduled finds nothing to
                // remove once this has run.
                scheduled = null;
                ToastHelper.showToast(msg);
            }
        };
        handler.post(scheduled);
    }

    /**
     * Only a toast not yet run can be withdrawn; one already shown is unaffected.
     */
    public static void cancelScheduled() {
        if (scheduled != null) {
            handler.removeCallbacks(scheduled);
            scheduled = null;
        }
    }
}
