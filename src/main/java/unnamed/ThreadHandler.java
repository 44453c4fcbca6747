/*
 * Wraps one HandlerThread and its Handler. init must run before any other method, because both
 * stay null until then.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * One background thread with a Handler: tasks run one after another, in posting order.
 */
public class ThreadHandler {

    private HandlerThread thread;
    private Handler handler;

    public void init() {
        thread = new HandlerThread("ThreadHandler");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public void enqueue(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Runs inline when called on this thread and isPost is false, else posts.
     */
    public void post(Runnable runnable, boolean isPost) {
        // Comparing loopers tells whether the caller is already on this thread. Running inline
        // there skips the queue, so the runnable can run ahead of runnables already posted.
        if (!isPost && Looper.myLooper() == thread.getLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
