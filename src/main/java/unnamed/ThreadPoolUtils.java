/*
 * Static entry points for running work on the main thread, on one shared background thread, or on
 * a pool. The main Handler and the background ThreadHandler are built on first use by their
 * synchronized init methods. The delayed, serial and post methods all feed that single background
 * thread, so their tasks never overlap. The pool is a separate ThreadPoolExecutor built by the
 * first executeOnPool call, and runTask goes to yet another executor from ExecutorManager.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {

    /**
     * Built by the first executeOnPool call and never shut down by this class. Core threads do not
     * time out by default, so once started they stay.
     */
    private static ThreadPoolExecutor threadPool = null;

    private static Handler mainHandler;

    /**
     * Because every background caller shares this thread, one slow runnable holds up every
     * delayed, serial or posted task queued behind it.
     */
    private static ThreadHandler backgroundThread;

    /**
     * 初始化主线程的Handler
     */
    private static synchronized void initMainHandler() {
        // Created lazily on first use. The method is synchronized so that concurrent callers share
        // one Handler.
        if (mainHandler == null) {
            // Bound to the main Looper, so posts run on the UI thread whichever thread created the
            // Handler.
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * One background thread is shared by the delayed, serial and post methods.
     */
    private static synchronized void initBackgroundThread() {
        if (backgroundThread == null) {
            backgroundThread = new ThreadHandler();
            backgroundThread.init();
        }
    }

    /**
     * UI线程延迟执行
     *
     * @param runnable
     * @param delay
     */
    public static void postToMainDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        initMainHandler();
        mainHandler.postDelayed(runnable, delay);
    }

    /**
     * UI线程移除
     *
     * @param runnable
     */
    public static void removeFromMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        initMainHandler();
        // removeCallbacks matches by Runnable instance, so the caller must pass the same object it
        // posted. Only main-thread posts can be removed, not background ones.
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * 子线程延迟执行
     *
     * @param runnable
     * @param delay
     */
    public static void postToBackgroundDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        initBackgroundThread();
        backgroundThread.postDelayed(runnable, delay);
    }

    /**
     * UI线程执行
     *
     * @param runnable
     */
    public static void runOnMainThread(Runnable runnable) {
        // isPost is true, so the runnable is always posted to the handler and never run inline,
        // even on the main thread.
        runOnMainThreadOrPost(runnable, true);
    }

    /**
     * UI线程执行（当前在主线程且isPost为false时直接执行，否则post到主线程）
     *
     * @param runnable
     */
    public static void runOnMainThreadOrPost(Runnable runnable, boolean isPost) {
        if (runnable == null) {
            return;
        }
        initMainHandler();
        // The runnable runs inline only on the main thread, and only when isPost is false.
        if ((Looper.myLooper() == Looper.getMainLooper()) && !isPost) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 子线程执行（串行）
     *
     * @param runnable
     */
    public static synchronized void runBackgroundSerial(Runnable runnable) {
        // Unlike the other posting methods, this one is synchronized, but the order of tasks comes
        // from the single background queue either way.
        if (runnable == null) {
            return;
        }
        initBackgroundThread();
        backgroundThread.enqueue(runnable);
    }

    /**
     * 子线程执行
     *
     * @param runnable
     */
    public static void runInBackground(Runnable runnable) {
        // Passing true makes ThreadHandler.post always enqueue, even when the caller is already on
        // the background thread.
        runOnBackgroundThread(runnable, true);
    }

    /**
     * 子线程执行
     *
     * @param runnable
     * @param running
     */
    public static void runOnBackgroundThread(Runnable runnable, boolean running) {
        if (runnable == null) {
            return;
        }
        initBackgroundThread();
        // running is passed on as isPost. With false, the runnable runs at once when the caller is
        // already on the background thread; with true, it is always queued.
        backgroundThread.post(runnable, running);
    }

    /**
     * 线程池方式运行
     *
     * @param runnable
     */
    public static void runInThreadPool(Runnable runnable) {
        executeOnPool(runnable, "");
    }

    /**
     * 使用统一的线程池执行任务，线程池在第一次调用时创建。
     *
     * @param myThread
     * @param myThreadPoolName 线程的名字
     */
    public static void executeOnPool(Runnable myThread, String myThreadPoolName) {
        try {
            // The pool is built when threadPool is still null, so the thread name comes from that
            // call and later names are ignored. A pool first created through runInThreadPool has
            // an empty thread name.
            if (null == threadPool) {
                LinkedBlockingQueue<Runnable> lbq = new LinkedBlockingQueue<>();
                // ThreadPoolExecutor adds threads beyond the 10 core threads only when the queue
                // is full. This queue is unbounded, so at most 10 tasks run at once and the
                // 30-second keep-alive does not come into play.
                threadPool = new ThreadPoolExecutor(10, 128, 30, TimeUnit.SECONDS, lbq,
                        new NamedThreadFactory(myThreadPoolName));
            }

            // Any exception, including a rejected task, is swallowed and the runnable is dropped.
            threadPool.execute(myThread);
        } catch (Exception e) {

        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * 线程的名字
         */
        String threadName;

        NamedThreadFactory(String myThreadName) {
            threadName = myThreadName;
        }

        @Override
        public Thread newThread(Runnable myRunnable) {
            // Every thread made by this factory gets the same name.
            return new Thread(myRunnable, threadName);
        }
    }

    public static void runTask(Runnable runnable) {
        // Uses ExecutorManager's executor rather than threadPool, and has none of the null checks
        // the other methods make.
        ExecutorManager.getInstance().getExecutor().execute(runnable);
    }
}
