package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Base class for animators with abstract timing setters and a listener list that is null when
 * empty. start, cancel, end, pause, resume and setTarget do nothing here, so a subclass must
 * override them to have any effect. Listeners are added and removed through this class and kept in
 * one list, which clone copies. Callers of getListeners read null as meaning no listeners.
 */
public abstract class AnimatorCompat implements Cloneable {
    /**
     * <p>An animation listener receives notifications from an animation.</p>
     */
    public interface AnimatorListener {

        /**
         * <p>Notifies the start of the animation.</p>
         *
         * @param animation The started animation.
         */
        void onAnimationStart(AnimatorCompat animation);

        /**
         * <p>Notifies the end of the animation.</p>
         *
         * @param animation The animation which reached its end.
         */
        void onAnimationEnd(AnimatorCompat animation);

        /**
         * <p>Notifies the cancellation of the animation.</p>
         *
         * @param animation The animation which was canceled.
         */
        void onAnimationCancel(AnimatorCompat animation);

        /**
         * <p>Notifies the repetition of the animation.</p>
         *
         * @param animation The animation which was repeated.
         */
        void onAnimationRepeat(AnimatorCompat animation);
    }
    /**
     * The methods here keep this null rather than empty whenever no listener is registered, so
     * getListeners returns null instead of an empty list.
     */
    ArrayList<AnimatorListener> listeners = null;

    /**
     * This method sets the duration of the animation.
     *
     * @param duration The length of the animation, in milliseconds.
     */
    public abstract void setDuration(long duration);

    /**
     * Gets the duration of the animation.
     *
     * @return The length of the animation, in milliseconds.
     */
    public abstract long getDuration();

    public void setTarget(Object target) {

    }

    /**
     * This method sets the amount of time, in milliseconds, to wait before beginning
     * the animation.
     *
     * @param startDelay The amount of the delay, in milliseconds
     * @return An animator.
     */
    public abstract AnimatorCompat setStartDelay(long startDelay);

    /**
     * Gets the amount of time, in milliseconds, that the animation will delay
     * starting.
     *
     * @return the number of milliseconds that the animation will wait to start.
     */
    public abstract long getStartDelay();

    /**
     * Starts this animation. Does nothing unless overridden.
     */
    public void start() {

    }

    /**
     * Cancels the animation. Does nothing unless overridden.
     */
    public void cancel() {

    }

    /**
     * Ends the animation. Does nothing unless overridden.
     */
    public void end() {

    }

    /**
     * Pauses a running animation. Does nothing unless overridden.
     *
     * @see #resume()
     */
    public void pause() {

    }

    /**
     * Resumes a paused animation. Does nothing unless overridden.
     *
     * @see #pause()
     */
    public void resume() {

    }

    /**
     * Gets the running state of the animation.
     *
     * @return true if the animation is running, false otherwise.
     */

    public abstract boolean isRunning();

    /**
     * Gets the started state of the animation; same as {@link #isRunning()}.
     *
     * @return true if the animation is running, false otherwise.
     */
    public boolean isStarted() {
        // Reports started only while isRunning is true, since there is no separate started flag.
        return isRunning();
    }

    /**
     * <p>Sets the interpolator for this animation.</p>
     *
     * @param interpolator the interpolator to be used by this animation.
     */
    public abstract void setInterpolator(Interpolator interpolator);

    /**
     * Removes all listeners from this animation.
     */
    public void removeAllListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    /**
     * Removes a listener from the set listening to this animation.
     *
     * @param listener the listener to be removed from the current set of listeners for this animation.
     */
    public void removeListener(AnimatorListener listener) {
        if (listeners == null) {
            return;
        }
        // Removes only the first occurrence, so a listener added twice stays registered once; an
        // absent listener leaves the list unchanged.
        listeners.remove(listener);
        // Dropping the emptied list keeps the null-when-empty rule that callers of getListeners
        // rely on.
        if (listeners.size() == 0) {
            listeners = null;
        }
    }
    public void addListener(AnimatorListener listener) {
        // Created lazily, so an animator without listeners holds no list.
        if (listeners == null) {
            listeners = new ArrayList<AnimatorListener>();
        }
        // Duplicates are allowed: the same listener added twice is stored twice.
        listeners.add(listener);
    }
    /**
     * <p>Gets the listeners of this animation.</p>
     *
     * @return The listeners, or null if there are none.
     */
    public ArrayList<AnimatorListener> getListeners() {
        // Returns the live list, not a copy, so changes made through it change this animator's
        // listeners.
        return listeners;
    }

    @Override
    public AnimatorCompat clone() {
        try {
            // super.clone copies fields shallowly, so without the step below the clone would share
            // the original's listener list.
            final AnimatorCompat anim = (AnimatorCompat) super.clone();
            if (listeners != null) {
                // The clone gets its own list holding the same listener objects, so adding or
                // removing on one animator leaves the other's list alone.
                anim.listeners = new ArrayList<>();
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    anim.listeners.add(listeners.get(i));
                }
            }
            return anim;
        } catch (CloneNotSupportedException e) {
            // Not reached in practice, because the class implements Cloneable and Object.clone
            // therefore does not throw.
            throw new AssertionError();
        }
    }
}
