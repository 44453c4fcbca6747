/*
 * Holds one process-wide on/off flag. It is false until enable() runs, and disable() clears it
 * again.
 */
package com.test.rommatch.util;

public class ToggleFlag {
    private static boolean enabled;

    public static void enable() {
        ToggleFlag.enabled = true;
    }

    public static void disable() {
        ToggleFlag.enabled = false;
    }

    public static boolean isEnabled() {
        return ToggleFlag.enabled;
    }
}
