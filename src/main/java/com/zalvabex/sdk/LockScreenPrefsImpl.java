/*
 * Persists lock-screen state behind LockScreenPrefs, spreading it over three PrefsStore files
 * opened in the constructor with the app context from LockScreenUtils. The opt-in flag and the
 * daily lock count share the other file. The system-lock flag is stored under the earn file's
 * charge-screen key, and the session id under the lock-priority key. The lock count is stored as a
 * date-stamped string, so it drops back to zero when the local date changes.
 */
package com.zalvabex.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.zalvabex.sdk.LockScreenConstants.PrefKeys;

import unnamed.PrefsStore;

/**
 * Holds three preference files. The daily lock count lives in the other file, and the
 * charge-screen flag lives in the earn file.
 */
final class LockScreenPrefsImpl implements LockScreenPrefs {
    private final PrefsStore otherPrefs;
    private final PrefsStore earnPrefs;
    private final PrefsStore lockPriorityPrefs;
    /**
     * Shared by getLockCount and setLockCount, so both stamp with the same yyyy-MM-dd pattern in
     * the device's default time zone.
     */
    private final SimpleDateFormat dateFormat;

    public LockScreenPrefsImpl() {
        final Context context = LockScreenUtils.getAppContext();
        otherPrefs = new PrefsStore(context, PrefKeys.PREF_FILE_OTHER);
        earnPrefs = new PrefsStore(context, PrefKeys.PREF_FILE_EARN);
        lockPriorityPrefs = new PrefsStore(context, PrefKeys.PREF_FILE_LOCK_PRIORITY);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void setLockOptIn(boolean canShowLockScreen) {
        otherPrefs.putBoolean(PrefKeys.KEY_CAN_SHOW_LOCK_SCREEN, canShowLockScreen);
    }

    @Override
    public void setSystemLockAllowed(boolean recent) {
        // Written to the charge-screen key, which isSystemLockAllowed reads back, giving true when
        // the key was never written.
        earnPrefs.putBoolean(PrefKeys.KEY_SHOWN_CHARGE_SCREEN, recent);
    }

    @Override
    public int getLockCount() {
        // Only a value stamped with today counts. For example, "yyyy-MM-dd#3" written today gives
        // 3, a stamp from another day gives 0, and a count that does not parse gives 0.
        String today = dateFormat.format(new Date());
        String lockScreenTimesStr = otherPrefs.getString(PrefKeys.KEY_LOCK_TIMES);
        if (!TextUtils.isEmpty(lockScreenTimesStr) && lockScreenTimesStr.startsWith(today)) {
            // startsWith only checks the date part. A stored value that is today's date with no
            // '#' count therefore stays a date string here, fails to parse, and gives 0.
            lockScreenTimesStr = lockScreenTimesStr.replace(today + "#", "");
            try {
                return Integer.parseInt(lockScreenTimesStr);
            } catch (NumberFormatException e) {
                // ignore it
                return 0;
            }
        }
        return 0;
    }

    @Override
    public String getSessionId() {
        // The session id is kept in the lock-priority file under KEY_LOCK_PRIORITY, the same place
        // setSessionId writes it.
        return lockPriorityPrefs.getString(PrefKeys.KEY_LOCK_PRIORITY);
    }

    @Override
    public boolean isLockOptIn() {
        // Unset means the lock screen may not be shown.
        return otherPrefs.getBooleanWithDefault(PrefKeys.KEY_CAN_SHOW_LOCK_SCREEN,
                false);
    }

    @Override
    public boolean isSystemLockAllowed() {
        // Unset is read as already shown.
        return earnPrefs.getBooleanWithDefault(PrefKeys.KEY_SHOWN_CHARGE_SCREEN, true);
    }

    @Override
    public void setSessionId(String instanceId) {
        lockPriorityPrefs.putString(PrefKeys.KEY_LOCK_PRIORITY, instanceId);
    }

    @Override
    public void setLockCount(int times) {
        String today = dateFormat.format(new Date());
        // Written with today's date so getLockCount resets to 0 on the next day without any
        // explicit clearing.
        String value = String.format(Locale.CHINESE, "%s#%d", today, times);
        otherPrefs.putString(PrefKeys.KEY_LOCK_TIMES, value);
    }
}
