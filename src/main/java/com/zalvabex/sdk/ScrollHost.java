/*
 * Gives LockScrollTouchHandler the centre, left and right views to move and tells it whether
 * scrolling is allowed. It also runs the animation it is handed and receives the final target
 * through onScroll.
 */
package com.zalvabex.sdk;

import android.view.View;
import android.view.animation.Animation;

/**
 * The screen that LockScrollTouchHandler scrolls: its views, whether scrolling is on, and where a
 * scroll ended (LockScreenConstants.SCROLL_TO_*).
 */
public interface ScrollHost {

    void onScroll(int target);

    View getScrollView();

    View getScrollLeftView();

    View getScrollRightView();

    boolean scrollEnable();

    void startScroll(Animation animation);
}
