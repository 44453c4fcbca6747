/*
 * Wraps the default EventBus so register and unregister can be called repeatedly without error.
 */
package com.obraren.sceneadsdk.base.common;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册（重复注册、未注册的注销都忽略）
 */
public class EventBusRegistry {

    public static void register(Object subscriber) {
        // Checking isRegistered first avoids the exception EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
