/*
 * Subclasses handle clicks in onDelayClick. Each listener instance keeps its own last time, so
 * separate buttons don't block each other.
 */
package com.obraren.business.tab;

import android.view.View;

/**
 * A click listener that ignores a click coming sooner than DELAY ms after the last one it passed on.
 */
public abstract class DelayClickListener implements View.OnClickListener {

    private static final long DELAY = 500L;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Dropped clicks leave lastClickTime unchanged: clicks at 1000, 1300 and 1600 ms pass, are
        // dropped and pass.
        if (now - lastClickTime < DELAY) {
            return;
        }
        lastClickTime = now;
        onDelayClick(v);
    }

    public abstract void onDelayClick(View v);
}
