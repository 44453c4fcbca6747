/*
 * Base class for startup tasks run through TaskDispatcher, giving defaults of synchronous,
 * enabled, priority 10, no dependencies, any process and the ThreadPool executor. Because the
 * latch starts at the dependency count, a task blocks in await until markDone has been called once
 * per dependency. With no dependencies, await returns at once.
 */
package com.syrivio.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public abstract class InitTask implements Task {
    @Override
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public boolean isDependent() {
        return false;
    }

    @Override
    public boolean isWaitRequired() {
        return false;
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public boolean isMainProcessOnly() {
        return false;
    }

    @Override
    public void onStateChanged(boolean isAppJustForeground) {

    }

    @Override
    public void onConfigChanged(boolean remoteConfig) {

    }

    @Override
    public void onFinished(boolean isAllTasksFinished) {

    }

    /**
     * This is not an override, and the callback is ignored unless a subclass overrides this
     * method.
     */
    public void setTaskCallback(TaskCallback callback) {

    }

    @Override
    public List<Class<? extends InitTask>> getDependencies() {
        return null;
    }

    @Override
    public Runnable getRunnable() {
        return null;
    }

    @Override
    public ExecutorService getExecutor() {
        return ThreadPool.getExecutor();
    }

    public CountDownLatch latch;
    public Context context = null;
    public volatile boolean finished;

    /**
     * getDependencies is called here, before subclass field initializers run, so an override must
     * build its list without relying on instance fields; a null list gives a latch of 0.
     */
    public InitTask() {
        TaskDispatcher.isMainProcess();
        latch = new CountDownLatch(
                getDependencies() == null ? 0 : getDependencies().size());
        context = TaskDispatcher.getContext();
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void await() {
        try {
            latch.await();
            TaskLog.log(getClass().getSimpleName() + "正在等待task");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void markDone() {
        latch.countDown();
        TaskLog.log(getClass().getSimpleName() + " 已经countDown-task");
    }
}
