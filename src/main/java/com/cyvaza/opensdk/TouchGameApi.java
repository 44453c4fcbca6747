/*
 * Adds one method, dispatchTouchEvent, beside the GameApi requests.
 */
package com.cyvaza.opensdk;

import android.view.MotionEvent;

/** A GameApi that also watches the game screen's touches. */
public interface TouchGameApi extends GameApi {
    void dispatchTouchEvent(MotionEvent event);
}
