/*
 * Each check returns normally when the value passes. A string of spaces passes checkNotEmpty, and
 * only null or "" fail it.
 */
package com.cyvaza.sdk;

/** Argument checks that throw IllegalArgumentException with the given message. */
public class Checks {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
