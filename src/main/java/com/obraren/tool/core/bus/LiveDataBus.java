/*
 * Keeps one Channel per string key, created on first use and never removed. Each Channel wraps a
 * MutableLiveData of Event objects tagged with a rising version. An observer remembers the version
 * current when it subscribed and drops older events, so LiveData's replay of the current value
 * reaches it only when that value was sticky. post and postSticky differ only in the sticky flag.
 * The observe overloads all end in Channel.add.
 */
package com.obraren.tool.core.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event bus on LiveData: one channel a key. An observer gets the events posted after it
 * subscribed, and the last sticky one from before; only values of the type it asks for. With an
 * owner it follows the owner's lifecycle, without one it observes until the process ends.
 */
public class LiveDataBus {

    /**
     * Read and written only inside the synchronized channel method, so concurrent first use of a
     * key yields one channel.
     */
    private static final Map<String, Channel> CHANNELS = new HashMap<>();

    private static synchronized Channel channel(String key) {
        Channel channel = CHANNELS.get(key);
        if (channel == null) {
            channel = new Channel();
            CHANNELS.put(key, channel);
        }
        return channel;
    }

    public static void post(String key, Object value) {
        channel(key).send(value, false);
    }

    /**
     * type only ties the value's compile-time type; the channel stores the value untyped.
     */
    public static <T> void postSticky(String key, Class<T> type, T value) {
        channel(key).send(value, true);
    }

    public static <T> void observe(String key, @Nullable LifecycleOwner owner, Class<T> type,
                                   Observer<T> observer) {
        channel(key).add(owner, type, observer);
    }

    /**
     * The overload without a class subscribes for String values only.
     */
    public static void observe(String key, @Nullable LifecycleOwner owner, Observer<String> observer) {
        observeString(key, owner, observer);
    }

    public static void observeString(String key, @Nullable LifecycleOwner owner, Observer<String> observer) {
        channel(key).add(owner, String.class, observer);
    }

    private static class Event {
        final Object value;
        /**
         * Copied from the channel counter at send time; the first event sent has version 1.
         */
        final int version;

        Event(Object value, int version) {
            this.value = value;
            this.version = version;
        }
    }

    private static class Channel {
        /**
         * Shared by all channels; sends from other threads are moved here because setValue must
         * run on the main thread.
         */
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final MutableLiveData<Event> data = new MutableLiveData<>();
        private int version;
        /**
         * Describes only the latest send; a plain post after a sticky one makes the earlier sticky
         * event undeliverable to new observers.
         */
        private boolean lastSticky;

        synchronized void send(Object value, boolean sticky) {
            // The counter and flag are updated under the lock before dispatch, so versions follow
            // call order even when delivery is posted.
            version++;
            lastSticky = sticky;
            Event event = new Event(value, version);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                data.setValue(event);
            } else {
                // Each send becomes its own posted Runnable instead of using postValue, so rapid
                // background sends are not merged into one value.
                MAIN.post(() -> data.setValue(event));
            }
        }

        synchronized <T> void add(@Nullable LifecycleOwner owner, Class<T> type, Observer<T> observer) {
            // A sticky event already sent is delivered; a plain one is not.
            int since = lastSticky ? version - 1 : version;
            Observer<Event> wrapper = new Observer<Event>() {
                @Override
                public void onChanged(@NonNull Event event) {
                    // Null values pass the type check and are delivered as null.
                    if (event.version > since && (event.value == null || type.isInstance(event.value))) {
                        observer.onChanged(type.cast(event.value));
                    }
                }
            };
            if (owner == null) {
                data.observeForever(wrapper);
            } else {
                data.observe(owner, wrapper);
            }
        }
    }
}
