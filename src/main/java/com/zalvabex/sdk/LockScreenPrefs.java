package com.zalvabex.sdk;

/**
 * 数据存储的接口。
 */
public interface LockScreenPrefs {

    void setLockOptIn(boolean optIn);

    void setSystemLockAllowed(boolean optIn);

    //设置每日锁屏次数
    void setLockCount(int optIn);

    void setSessionId(String id);

    boolean isLockOptIn();

    boolean isSystemLockAllowed();

    //返回锁屏次数
    int getLockCount();

    String getSessionId();
}
