/*
 * Stores the current wall-clock time in milliseconds under the short-video clean-time key,
 * replacing any earlier value.
 */
package com.obraren.clean.shortvideo.utils;

import com.obraren.clean.shortvideo.PageSourceKeys;

import unnamed.MmkvStore;

public class CleanTimeRecorder {

    /**
     * 记录清理动作的时间
     */
    public static void recordCleanTime() {
        MmkvStore.getInstance().putLong(PageSourceKeys.CLEAN_SHORT_VIDEO_TIME, System.currentTimeMillis());
    }
}
