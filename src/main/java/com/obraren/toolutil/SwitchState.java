/*
 * Stores one process-wide boolean; volatile makes a write from one thread visible to readers on
 * others.
 */
package com.obraren.toolutil;

/**
 * Process-wide flag, set while the app is in the foreground; not persisted.
 */
public class SwitchState {

    private static volatile boolean enabled;

    public static void setEnabled(boolean enabled) {
        SwitchState.enabled = enabled;
    }
}
