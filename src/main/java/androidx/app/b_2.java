/*
 * Holds one static slot. attach overwrites it, detach clears it only for the same activity, and
 * destroy empties it before finishing the activity it held.
 */
package androidx.app;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the lock Activity that is showing. destroy() ends it when the screen goes off, so the
 * next screen-on starts a new lock session.
 */
public final class b_2 {

    /**
     * Weak, so an activity that never called detach can still be garbage-collected.
     */
    private static WeakReference<Activity> shown;

    private b_2() {
    }

    static void attach(Activity activity) {
        shown = new WeakReference<>(activity);
    }

    static void detach(Activity activity) {
        if (shown != null && shown.get() == activity) {
            shown = null;
        }
    }

    public static void destroy() {
        Activity activity = shown == null ? null : shown.get();
        shown = null;
        // The isFinishing check means an activity already on its way out is not finished a second
        // time.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
