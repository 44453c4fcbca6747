/*
 * Lock-screen callbacks: a Home key press, and a reason code when the screen can't be locked.
 */
package com.obraren.sceneadsdk.base.services.function.ls;

/**
 * 锁屏解锁相关回调
 */
public interface UnLockListener {

    void onHomePress();

    void cannotLockScreen(int reason);
}
