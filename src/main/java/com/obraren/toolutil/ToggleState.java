/*
 * Reports the debug switch by asking DebugHelper on every call, with nothing cached.
 */
package com.obraren.toolutil;

import com.obraren.tool.utils.DebugHelper;

/**
 * The debug switch: on in debug builds.
 */
public class ToggleState {

    public static boolean isEnabled() {
        return DebugHelper.isDebug();
    }
}
