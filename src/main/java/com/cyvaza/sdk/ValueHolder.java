/*
 * Lets a lambda or callback hand back a result, since captured locals must be effectively final.
 * It has no synchronization, so cross-thread use needs its own ordering.
 */
package com.cyvaza.sdk;

/** A value set later from a callback. */
public class ValueHolder<T> {
    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
