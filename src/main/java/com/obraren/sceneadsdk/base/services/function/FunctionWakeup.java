/*
 * Declares the listener of the wakeup feature: onWakeup and wakeupOther.
 */
package com.obraren.sceneadsdk.base.services.function;

/**
 * 拉活功能
 */
public interface FunctionWakeup {

    interface Listener {
        void onWakeup();

        void wakeupOther();
    }
}
