/*
 * Lazily provides one shared task executor sized from the CPU core count. getInstance and
 * getExecutor each use double-checked locking over a volatile field, so the manager and its
 * TaskExecutor are each built once. The TaskExecutor in turn creates its ThreadPoolExecutor only
 * on the first execute call. Threads come from a single static factory that names them with a
 * prefix plus an increasing counter.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorManager {
    private volatile static ExecutorManager instance;
    private volatile TaskExecutor executor;
    /**
     * This zero-length array serves only as the monitor for creating the executor, kept separate
     * from the class lock used for the instance.
     */
    private final Byte[] lock = new Byte[0];
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // The counter starts at 1 and is shared by every pool this factory serves, so thread names
        // keep counting across pools.
        private final AtomicInteger counter = new AtomicInteger(1);
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, StringCipher.encrypt(
                    "") + counter.getAndIncrement());
        }
    };


    private ExecutorManager() {
    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    public TaskExecutor getExecutor() {
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    int cpuNumbers = Machine.getNumberOfCPUCores();
                    // With 4 cores the pool gets 5 core threads and at most 9 threads, and idle
                    // threads beyond the core are ended after 30000 ms.
                    executor = new TaskExecutor(cpuNumbers + 1, 2 * cpuNumbers + 1, 30000);
                }
            }
        }
        return executor;
    }

    public static class TaskExecutor {
        private volatile ThreadPoolExecutor pool;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;

        TaskExecutor(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        /**
         * The method is synchronized, so concurrent first calls create only one pool. The queue
         * holds 128 tasks and extra threads start only when it is full. Once max threads are busy
         * and the queue is full, DiscardOldestPolicy drops the oldest queued task to admit the new
         * one.
         */
        public synchronized void execute(Runnable command) {
            if (pool == null) {
                pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128), threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            pool.execute(command);
        }

        /**
         * This only removes tasks still waiting in the queue. It does nothing before the first
         * execute or after shutdown.
         */
        public synchronized void remove(Runnable runnable) {
            if (runnable != null && pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                pool.remove(runnable);
            }
        }
    }
}
