/*
 * Shared constants for the lock screen. They cover the scroll targets that LockScrollTouchHandler
 * passes to ScrollHost.onScroll, defaults equal in value to the fallbacks in
 * LockScreenConfig.fromJson, and intent extra names. They also hold event label strings and the
 * names of shared-preference files and keys.
 */
package com.zalvabex.sdk;

public interface LockScreenConstants {
    /**
     * Each value is passed to onScroll when a swipe finishes. The left or right ad value is chosen
     * by which side view the gesture started on.
     */
    int SCROLL_TO_LEFT_AD = 0;
    int SCROLL_TO_RIGHT_AD = 1;
    int SCROLL_TO_LOCK_SCREEN = 2;
    /**
     * Milliseconds: 3 * 60 * 1000 = 180000, the same span as the 180-second fallback in
     * LockScreenConfig.fromJson.
     */
    int LOCK_SCREEN_PROTECT_MILLIS_DEFAULT = 3 * 60 * 1000;
    boolean OPEN_LOCK_SCREEN_DEFAULT = false;
    String PLATFORM_DEFAULT = "xiaomai";
    int DISPLAY_INTERVAL_SECONDS_DEFAULT = 0;
    /**
     * Integer.MAX_VALUE stands for no practical daily limit, matching the fallback in
     * LockScreenConfig.fromJson.
     */
    int MAX_DISPLAY_TIMES_DEFAULT = Integer.MAX_VALUE;
    String AD_POS_ID_DEFAULT = "46";
    String EXTRA_ACTION = "intent_extra_action";
    String EXTRA_SESSION_ID = "intent_extra_sessionId";

    interface Events {
        /**
         * Labels are written as Unicode escape sequences. Code matches them by string value, so
         * change the constant value and every consumer together.
         */
        String SWIPE_LEFT_CLOSE_AD = "\u5de6\u6ed1\u5173\u95ed\u5e7f\u544a";
        String TRIGGER_LOCK_SCREEN = "\u89e6\u53d1\u62c9\u8d77\u9501\u5c4f";
        String DEFAULT_OFF = "\u9ed8\u8ba4\u5173\u95ed";
        String TURN_OFF_LOCK_SCREEN = "\u5173\u95ed\u9501\u5c4f\u5f00\u5173";
        String LOCK_SCREEN_REQUEST_AD = "\u9501\u5c4f\u8bf7\u6c42\u5e7f\u544a";
        String ENTER_LOCK_SCREEN_SETTINGS = "\u8fdb\u5165\u9501\u5c4f\u8bbe\u7f6e";
        String SWIPE_RIGHT_OPEN_AD = "\u53f3\u6ed1\u6253\u5f00\u5e7f\u544a";
        String CLICK_EARN_CASH = "\u70b9\u51fb\u8d5a\u73b0\u91d1";
        String LOCK_SCREEN_SHOW = "\u9501\u5c4f\u5c55\u793a";
        String TURN_ON_LOCK_SCREEN = "\u6253\u5f00\u9501\u5c4f\u5f00\u5173";
        String LOCK_SCREEN_SHOW_VISIBLE = "\u9501\u5c4f\u5c55\u793a(\u53ef\u89c1)";
        String LOCK_SCREEN_CLOSE = "\u9501\u5c4f\u5173\u95ed";
        String DEFAULT_ON = "\u9ed8\u8ba4\u6253\u5f00";
        String SYSTEM_BROADCAST_RECEIVED = "\u6536\u5230\u7cfb\u7edf\u5e7f\u64ad";
    }

    interface PrefKeys {
        String KEY_CAN_SHOW_LOCK_SCREEN = "adSdkCanShowLockScreen";
        /**
         * The key and the preference file name below share one string value but name different
         * things, a key and a file.
         */
        String KEY_LOCK_PRIORITY = "sp_lock_priority";
        String PREF_FILE_LOCK_PRIORITY = "sp_lock_priority";
        String KEY_SHOWN_CHARGE_SCREEN = "key_shown_charge_screen";
        String KEY_AUTO_POP_AD_TIMES = "key_auto_pop_ad_times";
        /**
         * Stored as "yyyy-MM-dd#count" by LockScreenPrefsImpl, so a new day reads as 0.
         */
        String KEY_LOCK_TIMES = "key_lock_times";
        /**
         * File names passed when opening shared preferences; the keys above are looked up inside
         * these files.
         */
        String PREF_FILE_EARN = "preference_earn";
        String PREF_FILE_OTHER = "scenesdkother";
        String KEY_LOCK_AD_STYLE = "adSdkLockAdStyle";
    }
}
