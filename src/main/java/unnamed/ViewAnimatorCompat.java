/*
 * Declares a chainable animation API for a single View and picks an implementation by platform
 * level. from caches one instance per view in a WeakHashMap, so repeated calls for the same view
 * return the same animator. The property methods, such as alpha or translationX, are declared to
 * return the animator so that calls can be chained before start or cancel.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.WeakHashMap;

public abstract class ViewAnimatorCompat {

    /**
     * WeakHashMap has no locking, so from should be called from a single thread, such as the UI
     * thread.
     */
    private final static WeakHashMap<View, ViewAnimatorCompat> animatorCache = new WeakHashMap<View, ViewAnimatorCompat>(0);

    public static ViewAnimatorCompat from (View view){
        ViewAnimatorCompat animator = animatorCache.get(view);
        if (animator == null) {
            // Build.VERSION.SDK holds the level as a string. Level 14 or higher picks the wrapper,
            // 11 to 13 picks the Honeycomb class, and anything lower picks the pre-Honeycomb one.
            int version = Integer.valueOf(Build.VERSION.SDK);
            if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                animator = new ViewAnimatorWrapper(view);
            } else if (version >= Build.VERSION_CODES.HONEYCOMB) {
                animator = new ViewAnimatorHoneycomb(view);
            } else {
                animator = new ViewAnimatorPreHoneycomb(view);
            }
            animatorCache.put(view, animator);
        }
        return animator;
    }

    public abstract ViewAnimatorCompat alpha(float value);
    public abstract ViewAnimatorCompat cameraDistance(float value);
    public abstract ViewAnimatorCompat rotation(float value);
    public abstract ViewAnimatorCompat rotationX(float value);
    public abstract ViewAnimatorCompat rotationY(float value);
    public abstract ViewAnimatorCompat scaleX(float value);
    public abstract ViewAnimatorCompat scaleY(float value);
    public abstract ViewAnimatorCompat scaleZ(float value);
    public abstract ViewAnimatorCompat rotationZ(float value);
    public abstract ViewAnimatorCompat translationZ(float value);
    public abstract ViewAnimatorCompat translationX(float value);
    public abstract ViewAnimatorCompat translationY(float value);
    public abstract ViewAnimatorCompat x(float value);
    public abstract ViewAnimatorCompat y(float value);
    public abstract ViewAnimatorCompat z(float value);
    public abstract ViewAnimatorCompat pivotX(float value);
    public abstract ViewAnimatorCompat pivotY(float value);
    public abstract ViewAnimatorCompat elevation(float elevation);
    public abstract ViewAnimatorCompat shadowRadius(float shadowRadius);
    public abstract ViewAnimatorCompat pivotZ(float pivotZ);

    public abstract ViewAnimatorCompat setStartDelay(long startDelay);
    public abstract ViewAnimatorCompat setDuration(long duration);

    public abstract long getStartDelay();
    public abstract long getDuration();
    public abstract ViewAnimatorCompat setListener(AnimatorCompat.AnimatorListener listener);
    public abstract ViewAnimatorCompat setInterpolator(Interpolator interpolator);
    public abstract void start();
    public abstract void cancel();
}
