package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ValueMatcher} supporting deferred execution.
 *
 * <p>The {@link ValueMatcher} implementation consults the
 * {@link ValueMatcher} registered in the current {@link AdSettings}.
 * If no {@link ValueMatcher} is found, or if the {@link ValueMatcher} found
 * has a type other than {@code DeferredRunnableQueue}, then it
 * returns {@code false}.</p>
 *
 * <p>If the found {@code DeferredRunnableQueue} is deferring, it
 * holds onto the passed {@link Runnable} (weakly) and executes it
 * later, in which case it returns {@code true}. Otherwise it returns
 * {@code false} without running it. If a {@code
 * DeferredRunnableQueue}'s status is changed to not deferred (by
 * passing {@code false} to the {@link #setDeferring} method), then any
 * {@link Runnable}s held onto are immediately executed.</p>
 */
public class DeferredRunnableQueue implements ValueMatcher<Runnable> {
    private boolean deferring = false;
    private List<WeakReference<Runnable>> pendingRunnables;

    /**
     * Execute all {@link Runnable}s that have been deferred
     * and remove them from the deferred collection.
     */
    private void flushPending() {
        synchronized(this) {
            if(pendingRunnables == null) {
                return;
            }
            for(WeakReference<Runnable> runWeak: pendingRunnables) {
                if(runWeak != null && runWeak.get() != null) {
                    runWeak.get().run();
                }
            }
            pendingRunnables.clear();
        }
    }

    /**
     * Add a {@link Runnable} to the pending collection.
     * @param run A {@link Runnable} to be deferred.
     */
    private void addPending(Runnable run) {
        synchronized(this) {
            if(pendingRunnables == null) {
                pendingRunnables = new ArrayList<WeakReference<Runnable>>();
            }
            pendingRunnables.add(new WeakReference<Runnable>(run));
        }
    }

    /**
     * Look for a {@link DeferredRunnableQueue} in {@link AdSettings}
     * and determine if it will defer the passed runnable.
     * @param run A {@link Runnable} to defer
     * @return true if the {@link Runnable} was deferred by a found
     * {@link DeferredRunnableQueue}, false otherwise.
     */
    @Override
    public boolean matches(Runnable run) {
        ValueMatcher callback = AdSettings.getInstance().getCallback();
        if(callback != null && callback instanceof DeferredRunnableQueue) {
            return ((DeferredRunnableQueue)callback).enqueueIfDeferring(run);
        }
        return false;
    }

    /**
     * If we're currently deferring, add a {@link Runnable} to the
     * queue of pending {@link Runnable}s.
     * @param run The {@link Runnable} to optionally defer
     * @return true if the {@link Runnable} was deferred, false
     * otherwise.
     */
    public boolean enqueueIfDeferring(Runnable run) {
        if(deferring) {
            addPending(run);
            return true;
        }
        return false;
    }

    /**
     * Set whether this {@link DeferredRunnableQueue} should defer.
     * If this method is not passed {@code true}, it flushes any
     * deferred {@link Runnable}s.
     * @param defer {@code true} if {@link Runnable}s should be
     * deferred, {@code false} if they should not be.
     */
    public void setDeferring(boolean defer) {
        this.deferring = defer;
        if(!defer) {
            flushPending();
        }
    }
}
