/*
 * Wraps an Android Handler so that posted Runnables can later be removed through the caller's
 * original object, even though a wrapper is what enters the queue. Each post creates a
 * RunnableNode linked after rootNode that holds the Runnable and its RemovableRunnable wrapper.
 * The wrapper unlinks its node when it runs, and removeCallbacks finds and unlinks the node to get
 * the wrapper to cancel. All nodes share one lock. Plain messages go straight to the inner
 * handler, which forwards them to a weakly held callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.obraren.app.StringCipher;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class RunnableHandler {

    private final InnerHandler handler;
    /**
     * Strong reference that keeps the callback alive as long as this object, since InnerHandler
     * holds it only weakly.
     */
    private final Handler.Callback callback;
    /**
     * Must be declared before rootNode, whose initializer reads it; this one lock guards every
     * node of the list.
     */
    private Lock lock = new ReentrantLock();
    @VisibleForTesting
    final RunnableNode rootNode = new RunnableNode(lock, null);

    public RunnableHandler() {
        super();
        callback = null;
        handler = new InnerHandler();
    }

    /**
     * Null is rejected before any node is created. The returned wrapper is what the handler
     * queues, and the node stays linked until the wrapper runs or removeCallbacks finds it.
     */
    private RemovableRunnable wrapRunnable(@NonNull Runnable r) {
        if (r == null) {
            throw new NullPointerException(StringCipher.encrypt(""));
        }
        RunnableNode node = new RunnableNode(lock, r);
        rootNode.insertAfter(node);
        return node.wrapper;
    }

    public final void removeMessages(int what, Object object) {
        handler.removeMessages(what, object);
    }

    public final boolean postAtFrontOfQueue(Runnable r) {
        return handler.postAtFrontOfQueue(wrapRunnable(r));
    }

    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean post(@NonNull Runnable r) {
        return handler.post(wrapRunnable(r));
    }

    public final boolean postAtTime(Runnable r, Object token, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), token, uptimeMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * Only the most recently posted wrapper of r is unlinked and cancelled. Example: after posting
     * r twice, one call cancels the second post and the first still runs. Nothing happens if no
     * linked node holds r.
     */
    public final void removeCallbacks(Runnable r) {
        RemovableRunnable wrapper = rootNode.findWrapper(r);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper);
        }
    }

    public final boolean hasMessages(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    /**
     * Same lookup as removeCallbacks(Runnable); the handler then cancels that wrapper only where
     * its token matches object.
     */
    public final void removeCallbacks(Runnable r, Object object) {
        RemovableRunnable wrapper = rootNode.findWrapper(r);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper, object);
        }
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Passes the token straight to the handler; a null token clears every queued callback and
     * message.
     */
    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), uptimeMillis);
    }

    public RunnableHandler(@Nullable Handler.Callback callback) {
        super();
        this.callback = callback;
        this.handler = new InnerHandler(new WeakReference<Handler.Callback>(callback));
    }

    public RunnableHandler(@NonNull Looper looper) {
        super();
        this.callback = null;
        this.handler = new InnerHandler(looper);
    }

    public RunnableHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        super();
        this.callback = callback;
        this.handler = new InnerHandler(looper, new WeakReference<Handler.Callback>(callback));
    }

    /**
     * Doubly linked list entry pairing the caller's Runnable with the wrapper posted in its place.
     * The node holds the Runnable strongly while the wrapper holds both weakly, so the list, not
     * the queue, keeps them reachable.
     */
    static class RunnableNode {
        @NonNull Lock lock;
        @NonNull final Runnable runnable;
        @NonNull final RemovableRunnable wrapper;
        @Nullable RunnableNode prev;
        @Nullable RunnableNode next;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.wrapper = new RemovableRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Unlinks this node from its neighbours under the shared lock and clears its own links; on
         * a node that is already unlinked it changes nothing. Returns the wrapper so the caller
         * can cancel it.
         */
        public RemovableRunnable remove() {
            this.lock.lock();
            try {
                if (this.prev != null) {
                    this.prev.next = this.next;
                }
                if (this.next != null) {
                    this.next.prev = this.prev;
                }
                this.prev = null;
                this.next = null;
            } finally {
                this.lock.unlock();
            }
            return wrapper;
        }

        @Nullable
        public RemovableRunnable findWrapper(Runnable r) {
            this.lock.lock();
            try {
                RunnableNode current = this.next;
                while (current != null) {
                    if (current.runnable == r) {
                        return current.remove();
                    }
                    current = current.next;
                }
                return null;
            } finally {
                this.lock.unlock();
            }
        }

        /**
         * Links node directly after this one, pointing the old successor's back link at node first
         * so the chain stays consistent in both directions.
         */
        public void insertAfter(@NonNull RunnableNode node) {
            this.lock.lock();
            try {
                if (this.next != null) {
                    this.next.prev = node;
                }
                node.next = this.next;
                this.next = node;
                node.prev = this;

            } finally {
                this.lock.unlock();
            }
        }

    }

    /**
     * What the handler actually queues. Running it first unlinks its node, then runs the original
     * Runnable if it has not been collected.
     */
    static class RemovableRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        RemovableRunnable(WeakReference<Runnable> ref, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = ref;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = this.runnableRef.get();
            RunnableNode node = this.nodeRef.get();
            if (node != null) {
                node.remove();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Static, so it holds no reference to the enclosing RunnableHandler; the callback is reached
     * only through a weak reference.
     */
    private static class InnerHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef;

        /**
         * Uses the base Handler constructor, which binds to the calling thread's Looper.
         */
        InnerHandler() {
            this.callbackRef = null;
        }

        /**
         * A message is dropped when no callback was given or the callback has been collected;
         * otherwise it goes to the callback, and the callback's return value is ignored.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (this.callbackRef == null) {
                return;
            }
            Handler.Callback callback = this.callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }

        InnerHandler(WeakReference<Handler.Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        InnerHandler(Looper loop) {
            super(loop);
            this.callbackRef = null;
        }

        InnerHandler(Looper loop, WeakReference<Handler.Callback> callbackRef) {
            super(loop);
            this.callbackRef = callbackRef;
        }
    }
}
