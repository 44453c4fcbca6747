/*
 * Keeps two lazily created handlers for the whole process. One is bound to the main looper; the
 * other belongs to a HandlerThread that is started once and never quit. The run methods either
 * execute a task inline when the caller is already on the target thread or queue it, and the
 * delayed variants always queue it. The remove methods cancel queued tasks, but only on a handler
 * that already exists. Null tasks are ignored everywhere.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.app.StringCipher;

/**
 * 线程工具
 */
public class HandlerThreadUtils {
    /**
     * Created by runOnMainThread or initMainHandler; until one of them runs, removeMainCallbacks
     * does nothing.
     */
    private static Handler mainHandler = null;
    private static Handler backgroundHandler = null;
    private static HandlerThread backgroundThread = null;

    /**
     * 在子线程运行
     * @param task :需要执行的任务
     */
    public static void runInBackground(Runnable task) {
        if (task == null) {
            return;
        }
        initBackgroundHandler();
        // A call made on the background thread runs at once instead of queueing behind tasks
        // already posted, so it can run before them.
        if (Looper.myLooper() == backgroundHandler.getLooper()) {
            task.run();
        } else {
            backgroundHandler.post(task);
        }
    }

    private static void initBackgroundHandler() {
        if (backgroundHandler == null) {
            synchronized (HandlerThreadUtils.class) {
                if (backgroundHandler == null) {
                    // The thread must be started before getLooper, which returns null for a thread
                    // that is not running; the thread name comes from StringCipher.
                    backgroundThread = new HandlerThread(StringCipher.encrypt(""));
                    backgroundThread.start();
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
    }

    public static void removeMainCallbacks(Runnable task) {
        if (task != null && mainHandler != null) {
            mainHandler.removeCallbacks(task);
        }
    }

    /**
     * 将指定任务发送至主线程队列中, 不管是否处于主线程
     * @param task :需要执行的任务
     */
    public static void postToMainThread(Runnable task) {
        runOnMainThread(task, true);
    }

    /**
     * 在主线程执行
     * @param task :需要执行的任务
     * @param alwaysPost: task是否总是发送至主线程队列中执行, 当为false时, 如果当前线程处于主线程, 则直接执行, 不处理
     *                    如果为true, 那么不管处于主线程与否, 都发到主线程队列中执行, task触发逻辑执行时间不能保证
     */
    public static void runOnMainThread(Runnable task, boolean alwaysPost) {
        if (task == null) {
            return;
        }
        if (mainHandler == null) {
            synchronized (HandlerThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // With alwaysPost false on the main thread the task finishes before this method returns;
        // from any other thread, or with alwaysPost true, it runs later on the main queue.
        if (Looper.myLooper() == Looper.getMainLooper() && !alwaysPost) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * 在主线程执行
     * @param task :需要执行的任务
     * @param delayMills : 延迟执行时间
     */
    public static void runOnMainThreadDelayed(Runnable task,long delayMills) {
        if (task == null) {
            return;
        }
        initMainHandler();
        // Always queued, even with delay 0 on the main thread.
        mainHandler.postDelayed(task, delayMills);
    }

    public static void removeBackgroundCallbacks(Runnable task) {
        // Before the first background task the handler is null, so this does nothing.
        if (task != null && backgroundHandler != null) {
            backgroundHandler.removeCallbacks(task);
        }
    }

    private static synchronized void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * 在子线程执行
     * @param task :需要执行的任务
     * @param delayMillis : 延迟执行时间
     */
    public static void runInBackgroundDelayed(Runnable task,long delayMillis) {
        if (task == null) {
            return;
        }

        initBackgroundHandler();

        // Unlike runInBackground, this always queues, even when called on the background thread
        // itself.
        backgroundHandler.postDelayed(task,delayMillis);
    }
}
