/*
 * Turns touch events on a lock screen view into drag gestures and settle animations. onTouch runs
 * a small state machine. A move past the touch slop enters horizontal mode (rightward only) or
 * vertical mode (upward only), and the view then scrolls to follow the finger. On release, the
 * offset is compared with one third of the scroll view's width or height, which picks either a
 * snap back to 0 or a full swipe. The two animate methods share the offset fields and state with
 * onTouch, and they report finished swipes to the ScrollHost through onScroll.
 */
package com.zalvabex.sdk;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import unnamed.HandlerThreadUtils;

public class LockScrollTouchHandler {
    /**
     * 状态, 空闲
     */
    private static final int STATE_IDLE = 0;
    /**
     * 状态，横向
     */
    private static final int STATE_HORIZONTAL = 1;
    /**
     * 状态, 纵向
     */
    private static final int STATE_VERTICAL = 2;
    /**
     * 状态，正在移动中
     */
    private static final int STATE_SETTLING = 3;
    /**
     * Pause after a full vertical swipe before the view is animated back to 0.
     */
    private static final long REPEAT_DELAY_MILLIS = 500L;
    private static final int MILLIS_PER_SECOND = 1000;
    /**
     * Release threshold: an offset below a third of the scroll view's size snaps back, and
     * anything else completes the swipe.
     */
    private static final float SETTLE_FRACTION = 1.0f / 3.0f;
    /**
     * Supplies the views, the scroll-enable flag, the animation runner and the onScroll callback.
     */
    final ScrollHost host;
    private final int touchSlop;
    /**
     * Upward distance for the short bounce played when a side view is tapped without dragging.
     */
    private final int moveDistancePx;
    /**
     * 当前手势做什么操作，向上划，向左划？
     */
    int state = STATE_IDLE;
    /**
     * 按下坐标
     */
    private float downX;
    /**
     * 按下坐标
     */
    private float downY;
    /**
     * 横向拖动开始时的坐标
     */
    private float startX;
    /**
     * 纵向拖动开始时的坐标
     */
    private float startY;
    /**
     * 移动距离, 即时值, MoveEvent - startX of "STATE_HORIZONTAL" state
     */
    private float horizontalOffset;
    /**
     * 移动距离, 即时值, startY - MoveEvent of "STATE_VERTICAL" state
     */
    private float verticalOffset;
    /**
     * Set on every ACTION_DOWN by hit-testing screen coordinates. These flags decide whether a
     * vertical drag is allowed and which ad side a full vertical swipe reports.
     */
    boolean touchedLeftView = false;
    boolean touchedRightView = false;

    public LockScrollTouchHandler(ScrollHost host) {
        this.host = host;
        final Context context = LockScreenUtils.getAppContext();
        // Read once from a dimension resource through the application context, already converted
        // to pixels.
        moveDistancePx = context.getResources().getDimensionPixelSize(R.dimen.ls_sdk_function_button_click_move_distance);
        // Platform minimum movement before a drag is recognised, scaled for the screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 纵向移动动画
     */
    final void animateVerticalScroll(final View view, final int target, final boolean scroll2AdView,
                                     final boolean distanceMove) {
        if (view == null) {
            return;
        }
        // Starts from the live offset, so the animation picks up wherever the drag or the previous
        // animation left the view.
        final float from = verticalOffset;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Updates the shared verticalOffset on every frame, so a later release or
                // animation starts from the position shown on screen.
                verticalOffset = from + (target - from) * interpolatedTime;
                view.scrollTo(0, (int) verticalOffset);
            }
        };
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // While settling, onTouch drops every event until the end callback sets state back
                // to idle.
                state = STATE_SETTLING;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                state = STATE_IDLE;
                // After a full swipe, the side view touched at ACTION_DOWN picks the reported
                // target. If neither was touched, nothing is reported, but the view still returns.
                if (scroll2AdView) {
                    if (touchedLeftView) {
                        host.onScroll(LockScreenConstants.SCROLL_TO_LEFT_AD);
                    } else if (touchedRightView) {
                        host.onScroll(LockScreenConstants.SCROLL_TO_RIGHT_AD);
                    }
                    // Return to 0 after REPEAT_DELAY_MILLIS, so the swiped-up content stays in
                    // place for half a second.
                    HandlerThreadUtils.runOnMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateVerticalScroll(view, 0, false, false);
                        }
                    }, REPEAT_DELAY_MILLIS);
                }

                // A tap bounce goes straight back to 0 with no delay. The return call passes false
                // for both flags, so the chain ends there.
                if (distanceMove) {
                    animateVerticalScroll(view, 0, false, false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Duration scales with distance over the scroll view height. Moving 400 px on an 800 px
        // view takes 400 / 800 * 1000 = 500 ms, and a full height takes one second.
        animation.setDuration((long) (Math.abs(target - from) / host.getScrollView().getMeasuredHeight() * MILLIS_PER_SECOND));
        animation.setInterpolator(new LinearOutSlowInInterpolator());
        // The animation is handed to the host to start rather than started on view directly.
        host.startScroll(animation);
    }

    /**
     * 横向移动动画
     */
    private void animateHorizontalScroll(final View view, final int target, final boolean showLockScreen) {
        if (view == null) {
            return;
        }
        // Starts from the live horizontal offset, which is either the drag position or the point
        // where a previous animation stopped.
        final float from = horizontalOffset;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                horizontalOffset = from + (target - from) * interpolatedTime;
                // The offset is negated because a positive offset means a rightward drag, and
                // scrollTo with a negative x shifts content to the right.
                view.scrollTo((int) -horizontalOffset, 0);
            }
        };
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                state = STATE_SETTLING;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                state = STATE_IDLE;
                // Only a full swipe reports SCROLL_TO_LOCK_SCREEN; a snap back ends without a
                // callback.
                if (showLockScreen) {
                    host.onScroll(LockScreenConstants.SCROLL_TO_LOCK_SCREEN);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Same timing rule as the vertical animation, measured against width: a full width takes
        // one second.
        animation.setDuration((long) (Math.abs(target - from) / host.getScrollView().getMeasuredWidth() * MILLIS_PER_SECOND));
        animation.setInterpolator(new LinearOutSlowInInterpolator());
        host.startScroll(animation);

    }

    /**
     * Returns true for every event, so this handler consumes everything it is given.
     */
    public boolean onTouch(View view, MotionEvent event) {
        // A new ACTION_DOWN during settling is dropped too, so downX, downY and the side-view
        // flags keep their previous values.
        if (state == STATE_SETTLING) {
            //移动中
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Hit tests use screen coordinates from getRawX and getRawY, while drag distances
                // use the view-local getX and getY.
                touchedLeftView = LockScreenUtils.isPointInView(host.getScrollLeftView(), event.getRawX(), event.getRawY());
                touchedRightView = LockScreenUtils.isPointInView(host.getScrollRightView(), event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE) {
                    // The horizontal test runs first and only accepts a rightward move. A leftward
                    // or downward move past the slop leaves the state idle.
                    float dx = x - downX;
                    if (dx > touchSlop) {
                        //认为有效的横移
                        state = STATE_HORIZONTAL;
                        // The drag is measured from the point where the slop was crossed, so the
                        // view starts at offset 0 instead of jumping by the slop.
                        startX = x;
                        return true;
                    }
                    float dy = downY - y;
                    if (dy > touchSlop) {
                        //认为有效的纵移
                        state = STATE_VERTICAL;
                        startY = y;
                    }
                    return true;
                }
                if (state == STATE_HORIZONTAL) {
                    // If scrolling is disabled mid-drag, the gesture drops to idle, and the
                    // release then acts like a tap.
                    if (host.scrollEnable() == false) {
                        //禁用
                        state = STATE_IDLE;
                        return true;
                    }
                    float dx = x - startX;
                    horizontalOffset = dx;
                    // Clamp so the view never scrolls past its resting position.
                    if (horizontalOffset < 0) {
                        //不允许向左移，临界值为0
                        horizontalOffset = 0;
                    }
                    view.scrollTo((int) (-horizontalOffset), 0);
                }
                if (state == STATE_VERTICAL) {
                    if (host.scrollEnable() == false) {
                        //禁用
                        state = STATE_IDLE;
                        return true;
                    }
                    // Vertical drags only move the view when the gesture started on the left or
                    // right side view; any other gesture drops to idle.
                    if (!touchedLeftView && !touchedRightView) {
                        //未点击侧边按钮，不滑动
                        state = STATE_IDLE;
                        return true;
                    }
                    float dy = startY - y;
                    verticalOffset = dy;
                    if (verticalOffset < 0) {
                        //不允许向下移，临界值为0
                        verticalOffset = 0;
                    }
                    view.scrollTo(0, (int) verticalOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release while still idle is a tap or a drag under the slop. If it started on a
                // side view, the view bounces up by moveDistancePx and then back.
                if (state == STATE_IDLE) {
                    if (touchedLeftView || touchedRightView) {
                        animateVerticalScroll(host.getScrollView(), moveDistancePx, false, true);
                    }
                } else if (state == STATE_HORIZONTAL) {
                    int measuredWidth = host.getScrollView().getMeasuredWidth();
                    // Example on a 900 px wide view: an offset of 250 gives about 0.28, so the
                    // view animates back to 0. An offset of 400 gives about 0.44, so it animates
                    // to 900 and then reports SCROLL_TO_LOCK_SCREEN.
                    if (horizontalOffset / measuredWidth < SETTLE_FRACTION) {
                        //不足1/3，则回滚
                        if (horizontalOffset != 0) {
                            animateHorizontalScroll(view, 0, false);
                        }
                    } else if (horizontalOffset != measuredWidth) {
                        //超过1/3，则滑到底
                        animateHorizontalScroll(view, measuredWidth, true);
                    }
                } else if (state == STATE_VERTICAL) {
                    int measuredHeight = host.getScrollView().getMeasuredHeight();
                    // Same rule as horizontal, using height: a full swipe then reports a side
                    // through animateVerticalScroll.
                    if (verticalOffset / measuredHeight < SETTLE_FRACTION) {
                        //不足1/3，则回滚
                        if (verticalOffset != 0) {
                            animateVerticalScroll(view, 0, false, false);
                        }
                    } else if (verticalOffset != measuredHeight) {
                        //超过1/3，则滑到底
                        animateVerticalScroll(view, measuredHeight, true, false);
                    }
                }
                // Every release or cancel leaves state idle here; a started animation switches it
                // to settling once it begins running.
                state = STATE_IDLE;
                break;
            default:
                break;
        }
        return true;

    }
}
