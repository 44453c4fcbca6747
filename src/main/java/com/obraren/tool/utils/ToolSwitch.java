/*
 * Reads the debug switch held by ToggleState.
 */
package com.obraren.tool.utils;

import com.obraren.toolutil.ToggleState;

/**
 * Another name of the debug switch ({@link ToggleState}): while it is on, ids and channels may be
 * taken from the test files.
 */
public class ToolSwitch {

    public static boolean isEnabled() {
        return ToggleState.isEnabled();
    }
}
