/*
 * Restores a named tracker's downgrade index from preferences, reusing it only if it was stored
 * less than REFRESH_INTERVAL ago, and otherwise clears the stored entries.
 */
package com.bytedance.applog;

import android.content.SharedPreferences;

public class DowngradeTracker {

    public final static long[][] downgradeLevels = {
            new long[] { 2 * 60_000L, 0L, 12 },
            new long[] { 2 * 60_000L, 5L, 1 },
            new long[] { 4 * 60_000L, 5L, 1 },
            new long[] { 8 * 60_000L, 4L, 1 },
            new long[] { 16 * 60_000L, 2L, 1 }
    };
    /**
     * Three hours in milliseconds: 3 * 3,600,000 = 10,800,000.
     */
    private static final long REFRESH_INTERVAL = 3 * 3600_000L;

    public AppConfig store;
    public String name;

    public int index;
    public long windowStart;
    public long lastTime;
    public int count;
    public int level;

    public DowngradeTracker(String name, AppConfig store) {
        this.store = store;
        this.name = name;
        int index = 0;
        final SharedPreferences prefs = store.preferences;
        final long downgradeTime = prefs.getLong(PathHelper.buildKey(new StringBuilder(), this.name, "downgrade_time"), 0);
        // With no stored time the default 0 makes elapsed the whole epoch time, far past three
        // hours, so the entries are cleared and index stays 0; a time stored one hour ago keeps
        // the saved index.
        final long elapsed = System.currentTimeMillis() - downgradeTime;
        // a stored downgrade index is only reused while it is recent enough
        if (elapsed < REFRESH_INTERVAL) {
            index = this.store.preferences.getInt(this.name + "downgrade_index", 0);
        } else {
            this.store.preferences.edit()
                    .remove(this.name + "downgrade_time")
                    .remove(this.name + "downgrade_index")
                    .apply();
        }
        this.index = index;
    }

    /**
     * Delegates to the store's settings; the tracker's own fields play no part.
     */
    public final boolean isAllowed() {
        return this.store.settings.isEnabled();
    }
}
