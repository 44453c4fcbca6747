/*
 * Static view and value helpers: detaching a view from its parent, empty checks for lists and
 * drawables, clamping numbers into a range, and finding the Activity behind a Context, with
 * BasePopupSDK's top activity as the fallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

import razerdp.basepopup.BasePopupSDK;

public class ViewUtils2 {

    public static View detachFromParent(View view) {
        // Null comes back as null; a view whose parent is not a ViewGroup stays attached but is
        // still returned.
        if (view == null) return view;
        ViewParent vp = view.getParent();
        if (vp instanceof ViewGroup) {
            ((ViewGroup) vp).removeView(view);
        }
        return view;
    }


    public static boolean isEmptyList(List<?> subList) {
        return (subList == null || subList.size() <= 0);
    }

    public static int clampInt(int value, int min, int max) {
        // A value above max gives max and one below min gives min, e.g. clampInt(15, 0, 10) gives
        // 10; when min > max the result is always min.
        return Math.max(min, Math.min(value, max));
    }

    public static long clampLong(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static boolean isEmptyDrawable(Drawable icon) {
        if (icon == null)
            return true;
        // A ColorDrawable whose color is 0 (fully transparent) counts as empty; any other non-null
        // drawable does not.
        if (icon instanceof ColorDrawable) {
            int argb = ((ColorDrawable) icon).getColor();
            if (argb == 0)
                return true;
        }
        return false;
    }

    public static double clampDouble(double value, double min, double max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Unwraps the base contexts of ContextWrappers and checks each for an Activity, looking at
     * depths 0 through count+1, e.g. count 0 checks only the context and its base. A null context,
     * a context that is not a wrapper, or a search that runs out falls back to BasePopupSDK's top
     * activity.
     */
    public static Activity findActivity(Context context, int count) {
        if (context instanceof Activity) {
            return ((Activity) context);
        }
        Context currentContext = context;
        int time = 0;
        while (currentContext instanceof ContextWrapper) {
            if (currentContext instanceof Activity) {
                return (Activity) currentContext;
            }
            if (time > count) {
                return BasePopupSDK.getInstance().getTopActivity();
            }
            currentContext = ((ContextWrapper) currentContext).getBaseContext();
            time++;
        }
        return BasePopupSDK.getInstance().getTopActivity();
    }
}
