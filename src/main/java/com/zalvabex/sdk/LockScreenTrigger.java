/*
 * Lets the lock-screen code register and unregister its broadcast, record a lock, and skip the
 * next lock event.
 */
package com.zalvabex.sdk;

/**
 * 中继接口.
 */
public interface LockScreenTrigger {

    /**
     * 注册广播.
     */
    void register();

    void recordLock();

    /**
     * 解注册广播.
     */
    void unregister();

    /**
     * 下次锁屏来时跳过.
     */
    void ignoreNextLock();
}
