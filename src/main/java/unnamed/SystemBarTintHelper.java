/*
 * Lays a solid-colour strip over the top of an activity's window to tint the status bar area. The
 * constructor builds a full-width View, pins it to the top and appends it to the decor view while
 * it is hidden. setStatusBarEnabled then shows or hides the strip and setStatusBarColor paints it,
 * and the two can be called in either order.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar on systems without Window.setStatusBarColor: a coloured view of status-bar
 * height laid over the top of the decor view.
 */
public class SystemBarTintHelper {

    private final View statusBarView;

    public SystemBarTintHelper(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        // The height is read once here, so the strip does not follow later changes to the status
        // bar height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, RomTypeUtils.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        statusBarView.setVisibility(View.GONE);
        decorView.addView(statusBarView);
    }

    public void setStatusBarEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        setStatusBarColor(color);
    }

    public void setStatusBarColor(int color) {
        statusBarView.setBackgroundColor(color);
    }
}
