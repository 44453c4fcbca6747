/*
 * Process-wide fan-out point: one lazily created instance holds a set of EventListener2 objects
 * and forwards every onEvent and onEventV3 call to each of them.
 */
package com.bytedance.applog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventDispatcher implements EventListener2 {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile EventDispatcher instance;

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Copy-on-write, so dispatch iterates a snapshot and listeners may be added or removed
     * mid-dispatch; adding an equal listener twice has no effect.
     */
    public final CopyOnWriteArraySet<EventListener2> listeners = new CopyOnWriteArraySet<>();

    @Override
    public void onEvent(@NonNull String event, @Nullable JSONObject data) {
        // An exception thrown by one listener leaves the loop, so later listeners miss that event.
        for (EventListener2 listener : listeners) {
            listener.onEvent(event, data);
        }
    }

    public void addListener(EventListener2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener2 listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onEventV3(@NonNull String event, @NonNull String params, String localParams, long varId, long specificId, String ver) {
        for (EventListener2 listener : listeners) {
            listener.onEventV3(event, params, localParams, varId, specificId, ver);
        }
    }
}
