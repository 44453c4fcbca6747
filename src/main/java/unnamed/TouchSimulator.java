/*
 * Fakes a tap by handing a view two touch events directly, bypassing the window.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class TouchSimulator {

    /**
     * Taps the view: a down and an up event at its centre, as a finger would.
     */
    public static void simulateClick(View view) {
        if (view == null) {
            return;
        }
        // Coordinates are in the view's own space, as dispatchTouchEvent on the view expects. A
        // view not yet laid out has size 0 and is tapped at its top-left corner.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
