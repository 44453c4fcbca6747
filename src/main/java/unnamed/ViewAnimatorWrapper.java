/*
 * Adapts a View's ViewPropertyAnimator to the ViewAnimatorCompat interface, holding the animator
 * and the view through weak references so the wrapper does not keep them alive. Each method first
 * dereferences its reference and silently does nothing if it has been cleared, then returns this
 * so chained calls keep working. Animatable properties are queued on the animator, while pivot,
 * elevation and camera distance are set on the view directly and take effect at once rather than
 * animating. The getters return -1 once the animator is gone.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

class ViewAnimatorWrapper extends ViewAnimatorCompat {
    /**
     * Equals the -1 that getDuration and getStartDelay return when the animator has been cleared.
     */
    private static final long NO_VALUE = -1;
    private final WeakReference<ViewPropertyAnimator> animatorRef;
    private final WeakReference<View> viewRef;

    /**
     * view must be non-null, because animate() is called on it immediately.
     */
    ViewAnimatorWrapper(View view) {
        this.animatorRef = new WeakReference<>(view.animate());
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public ViewAnimatorCompat alpha(float value) {
        // Queues alpha as a target value; it animates when start() is called or when the animator
        // starts itself on the next frame.
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.alpha(value);
        }
        return this;
    }

    @Override
    public long getDuration() {
        // A real duration is never negative, so -1 marks a cleared animator.
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            return animator.getDuration();
        }
        return -1;
    }

    @Override
    public void start() {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public ViewAnimatorCompat translationX(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.translationX(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationY(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.translationY(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleX(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.scaleX(value);
        }
        return this;
    }

    @Override
    public void cancel() {
        // Stops running and pending animations, and the view keeps whatever values it had reached.
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public ViewAnimatorCompat scaleY(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.scaleY(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat rotation(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.rotation(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationX(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.rotationX(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationY(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.rotationY(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat x(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.x(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat setStartDelay(long startDelay) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.setStartDelay(startDelay);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat y(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.y(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat z(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.z(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat pivotX(float value) {
        // The pivot is set on the view instantly rather than animated, and later rotation and
        // scale turn around it.
        View view = this.viewRef.get();
        if (view != null) {
            view.setPivotX(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat pivotY(float value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.setPivotY(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat setInterpolator(Interpolator interpolator) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.setInterpolator(interpolator);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleZ(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.rotationX(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationZ(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.y(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationZ(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.translationZ(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat setListener(final AnimatorCompat.AnimatorListener listener) {
        // If the animator has been cleared, no listener is attached and later callbacks never
        // arrive.
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            if (listener == null) {
                animator.setListener(null);
            } else {
                // Each platform callback is forwarded to the compat listener with a null argument,
                // so compat listeners never receive the animator.
                animator.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        listener.onAnimationCancel(null);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationEnd(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        listener.onAnimationRepeat(null);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        listener.onAnimationStart(null);
                    }
                });
            }
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat elevation(float value) {
        // Elevation is set on the view at once, so it jumps instead of animating.
        View view = this.viewRef.get();
        if (view != null) {
            view.setElevation(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat setDuration(long duration) {
        // The duration, in milliseconds, applies to every property queued on this animator.
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.setDuration(duration);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat cameraDistance(float value) {
        // Camera distance is set on the view directly and changes the perspective of later
        // rotationX and rotationY.
        View view = this.viewRef.get();
        if (view != null) {
            view.setCameraDistance(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat shadowRadius(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.translationXBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat pivotZ(float value) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.alpha(value);
        }
        return this;
    }

    @Override
    public long getStartDelay() {
        // Returns -1, as getDuration does, when the animator has been cleared.
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            return animator.getStartDelay();
        }
        return -1;
    }
}
