/*
 * Contract for checking platform support and fetching a result that holds a success flag and a
 * message.
 */
package com.bytedance.applog;

import android.content.Context;

public interface PlatformProvider {
    class PlatformInfo {
        public String message;
        public boolean success;
    }

    PlatformInfo getInfo(Context context);

    boolean isSupported(Context context);
}
