/*
 * Stores app-wide flags, counters, dates and objects in one SharedPreferences file, reached
 * through the context held by PermissionManager's singleton on every call. Generic typed get and
 * put helpers sit underneath named getter and setter pairs, and each pair is bound to a fixed key.
 * Every named boolean getter defaults to true, so a flag that was never written reads as "not done
 * yet". Writes use apply(), except putObject(), which uses commit(). Objects are Java-serialized,
 * hex-encoded into a string, and decoded in reverse order by getObject().
 */
package com.test.rommatch.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PreferenceStore {


    public final static String prefsFileName = "share_data";

    private final static String firstLaunchKey = "key_first_launch";
    private final static String newUserDialogKey = "key_new_user_dialog";
    private final static String showLocalVideoGuideKey = "key_show_local_video_guide";
    private final static String lockScreenAdKey = "key_lock_screen_ad";
    private final static String showThemeContactGuideKey = "key_show_theme_contact_guide";
    private final static String themeFirstPageKey = "key_theme_first_page";
    private final static String firstThemeDetailKey = "key_first_theme_detail";
    private final static String fixtoolOnekeyShowKey = "key_fixtool_onekey_show";
    private final static String onrKeyFixCountKey = "key_onr_key_fix_count";
    private final static String closeRetainCountKey = "key_close_retain_count";
    private final static String firstCallCompleteKey = "key_first_call_complete";
    private final static String originalChannelKey = "key_original_channel";
    private final static String showPageScrollGuideKey = "key_show_page_scroll_guide";
    private final static String showCleanDialogKey = "key_show_clean_dialog";
    private final static String mineFixGuideKey = "key_mine_fix_guide";
    private final static String useCallshowKey = "key_use_callshow";
    private final static String fixtoolFaqGuideKey = "key_fixtool_faq_guide";

    private final static String showThemeSelectGuideKey = "key_show_theme_select_guide";

    public static boolean isFeatureDisabled() {
        return false;
    }

    /**
     * Looked up again on each call, so PermissionManager must already hold a context before any
     * method here runs. MODE_MULTI_PROCESS asks the platform to reload the file when another
     * process has changed it.
     */
    private static SharedPreferences getPrefs() {
        return PermissionManager.getInstance().getContext().getSharedPreferences(prefsFileName, Context.MODE_MULTI_PROCESS);
    }

    public static int getIntOrZero(String key) {
        SharedPreferences sp = getPrefs();
        return sp.getInt(key, 0);
    }

    public static boolean getBoolean2(String key, boolean def) {
        SharedPreferences sp = getPrefs();
        return sp.getBoolean(key, def);
    }


    public static boolean getBooleanOrFalse(String key) {
        SharedPreferences sp = getPrefs();
        return sp.getBoolean(key, false);
    }

    public static void setLockScreenAd(boolean lock) {
        putBoolean2(lockScreenAdKey, lock);
    }

    public static boolean isLockScreenAd() {
        return getBoolean2(lockScreenAdKey, true);
    }

    public static boolean isFirstLaunch() {
        return getBoolean2(firstLaunchKey, true);
    }

    public static void setFirstLaunch(boolean isFirst) {
        putBoolean2(firstLaunchKey, isFirst);
    }


    public static String getString2(String key) {
        SharedPreferences sp = getPrefs();

        return sp.getString(key, "");
    }

    public static void setShowPageScrollGuide(boolean show) {
        putBoolean2(showPageScrollGuideKey, show);
    }

    /**
     * While the first-theme-detail flag is still true (its default), this returns false. Once that
     * flag is cleared, the stored page-scroll flag decides, defaulting to true. For example,
     * firstThemeDetail false with nothing stored gives true.
     */
    public static boolean shouldShowPageScrollGuide() {
        boolean b = getBoolean2(showPageScrollGuideKey, true);
        if (!isFirstThemeDetail()) {
            return b;
        }
        return false;
    }

    public static void remove2(String key) {
        SharedPreferences sp = getPrefs();
        sp.edit().remove(key).apply();
    }

    public static int getInt2(String key, int def) {
        SharedPreferences sp = getPrefs();
        return sp.getInt(key, def);
    }

    public static int getOnrKeyFixCount() {
        return getInt2(onrKeyFixCountKey, 0);
    }

    /**
     * Reads the count (0 when the key is missing) and writes it back plus one.
     */
    public static void incrementOnrKeyFixCount() {
        putInt2(onrKeyFixCountKey, getOnrKeyFixCount() + 1);
    }


    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a read
     * right after a put already sees the new value.
     */
    public static void putBoolean2(String key, boolean value) {
        SharedPreferences sp = getPrefs();

        sp.edit().putBoolean(key, value).apply();
    }

    public static void putInt2(String key, int value) {
        SharedPreferences sp = getPrefs();

        sp.edit().putInt(key, value).apply();
    }

    public static void putLong2(String key, long value) {
        SharedPreferences sp = getPrefs();

        sp.edit().putLong(key, value).apply();
    }

    public static void putString2(String key, String value) {
        SharedPreferences sp = getPrefs();

        sp.edit().putString(key, value).apply();
    }

    public static boolean isFixtoolFaqGuide() {
        return getBoolean2(fixtoolFaqGuideKey, true);
    }

    /**
     * Epoch milliseconds stored by setMineFixGuide(). Reads as 0 when never set.
     */
    public static long getMineFixGuide() {
        return getLong2(mineFixGuideKey);
    }

    public static void setMineFixGuide(long time) {
        putLong2(mineFixGuideKey, time);
    }

    /**
     * Returns true when no time is stored (0 or negative), or when today is a later calendar day
     * than the stored time in the default time zone. The year is compared first, so stored day 365
     * of year Y against day 1 of year Y+1 gives true. The same day gives false, and a stored time
     * in the future gives false.
     */
    public static boolean isNewDaySinceMineFixGuide() {
        long time = getMineFixGuide();
        if (time <= 0) {
            return true;
        }
        // A single Calendar is reused: it is loaded with the stored time first, then with the
        // current time.
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(getMineFixGuide());
        int oldYear = a.get(Calendar.YEAR);
        int oldDay = a.get(Calendar.DAY_OF_YEAR);
        a.setTimeInMillis(System.currentTimeMillis());
        int todayYear = a.get(Calendar.YEAR);
        int todayDay = a.get(Calendar.DAY_OF_YEAR);
        if (todayYear != oldYear) {
            return todayYear > oldYear;
        }
        return todayDay > oldDay;
    }

    public static void setShowLocalVideoGuide(boolean show) {
        putBoolean2(showLocalVideoGuideKey, show);
    }

    public static boolean isShowLocalVideoGuide() {
        return getBoolean2(showLocalVideoGuideKey, true);
    }

    public static void setThemeFirstPage(int page) {
        putInt2(themeFirstPageKey, page);
    }

    public static int getThemeFirstPage() {
        // When nothing is stored the default page is 1, not 0.
        return getInt2(themeFirstPageKey, 1);
    }

    public static void setFirstThemeDetail(boolean firstThemeDetail) {
        putBoolean2(firstThemeDetailKey, firstThemeDetail);
    }

    public static void setFixtoolOnekeyShow(boolean value) {
        putBoolean2(fixtoolOnekeyShowKey, value);
    }

    public static void setFixtoolFaqGuide(boolean value) {
        putBoolean2(fixtoolFaqGuideKey, value);
    }


    public static boolean isFirstThemeDetail() {
        return getBoolean2(firstThemeDetailKey, true);
    }

    public static boolean isFixtoolOnekeyShow() {
        return getBoolean2(fixtoolOnekeyShowKey, true);
    }

    public static boolean isNewUserDialog() {
        return getBoolean2(newUserDialogKey, true);
    }

    public static void setNewUserDialog(boolean value) {
        putBoolean2(newUserDialogKey, value);
    }

    public static void setCloseRetainCount(int value) {
        putInt2(closeRetainCountKey, value);
    }

    public static int getCloseRetainCount() {
        return getInt2(closeRetainCountKey, 0);
    }

    public static boolean isFirstCallComplete() {
        return getBoolean2(firstCallCompleteKey, true);
    }

    public static void setFirstCallComplete(boolean firstCallComplete) {
        putBoolean2(firstCallCompleteKey, firstCallComplete);
    }

    public static void setOriginalChannel(String originalChannel) {
        putString2(originalChannelKey, originalChannel);
    }


    public static String getOriginalChannel() {
        return getString2(originalChannelKey);
    }

    /**
     * The first call with no stored date records today and returns false, so the first day never
     * shows the dialog. Afterwards this returns true on any day whose date text differs from the
     * stored one. The stored date changes only through saveCleanDialogDate(), so true keeps coming
     * back until that method is called.
     */
    public static boolean shouldShowCleanDialog() {
        String lastDate = getString2(showCleanDialogKey);
        if ("".equals(lastDate)) {
            saveCleanDialogDate();
            return false;
        }

        // Both sides use the same yyyyMMdd pattern, so equal text means the same calendar day in
        // the default time zone.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(System.currentTimeMillis());

        return !lastDate.equals(today);
    }

    public static void saveCleanDialogDate() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(System.currentTimeMillis());
        putString2(showCleanDialogKey, today);
    }

    /**
     * A missing key reads as 0, which isNewDaySinceMineFixGuide() treats as "never recorded".
     */
    public static long getLong2(String key) {
        SharedPreferences sp = getPrefs();
        return sp.getLong(key, 0);
    }


    public static boolean isShowThemeContactGuide() {
        return getBoolean2(showThemeContactGuideKey, true);
    }

    public static void setShowThemeContactGuide(boolean show) {
        putBoolean2(showThemeContactGuideKey, show);
    }



    /**
     * Wipes every key in the file, so every named flag and counter goes back to its default.
     */
    public static void clearAll(Context context) {
        SharedPreferences sp = getPrefs();

        sp.edit().clear().apply();
    }

    /**
     * Stores obj under key as hex text using commit(), which writes synchronously. obj, and
     * everything it references, must be Serializable. Otherwise the IOException is caught, logged,
     * and nothing is stored.
     */
    public static void putObject(String key, Object obj) {
        try {
            SharedPreferences sp = getPrefs();
            SharedPreferences.Editor editor = sp.edit();
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(obj);
            // 将字节流编码成十六进制字符串
            String oAuth_Base64 = bytesToHex(baos.toByteArray());
            editor.putString(key, oAuth_Base64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "保存obj失败");
        }
    }

    /**
     * 将字节转换为十六进制字符串
     */
    public static String bytesToHex(byte[] byteArray) {
        // Masks each byte with 0xFF so negative values map to 0–255, then emits two uppercase hex
        // digits per byte. For example, -1 becomes FF, and 10 becomes "a", which is padded to 0A.
        // Null input returns null, and an empty array returns an empty string.
        if (byteArray == null) {
            return null;
        }
        if (byteArray.length == 0) {
            return "";
        }
        // The capacity is only a starting size; the buffer grows to twice the array length.
        StringBuffer buffer = new StringBuffer(byteArray.length);
        String temp;
        for (int i = 0; i < byteArray.length; i++) {
            temp = Integer.toHexString(byteArray[i] & 0XFF);
            if (temp.length() == 1) {
                // 补零
                buffer.append(0);
            }

            buffer.append(temp.toUpperCase());
        }
        return buffer.toString();
    }

    /**
     * Reverses putObject(). Returns null if the key is missing, if its text is empty, or if
     * reading the object throws an IO or class-not-found error. The caller casts the result.
     */
    public static Object getObject(String key) {
        try {
            Object result = null;
            SharedPreferences sharedPreferences = getPrefs();
            if (sharedPreferences.contains(key)) {
                String oAuth_Base64 = sharedPreferences.getString(key, "");
                if (TextUtils.isEmpty(oAuth_Base64)) {
                    return null;
                }
                // 读取字节
                byte[] base64 = hexToBytes(oAuth_Base64);

                // 封装到字节流
                ByteArrayInputStream bais = new ByteArrayInputStream(base64);
                // 再次封装
                ObjectInputStream bis = new ObjectInputStream(bais);
                // 读取对象
                result = bis.readObject();
                return result;
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads two hex digits per byte, high digit first, ignoring case and surrounding whitespace.
     * Returns null for an odd length or any non-hex character. For example, "0a" becomes "0A" and
     * gives 0*16+10 = 10, and "FF" gives 15*16+15 = 255, stored as byte -1.
     */
    public static byte[] hexToBytes(String string) {
        string = string.toUpperCase().trim();
        if (string.length() % 2 != 0) {
            return null;
        }
        byte[] byteArray = new byte[string.length() / 2];
        int i_byte = 0;
        for (int i = 0; i < string.length(); ++i) {
            int i_hex = (int) string.charAt(i);
            // 0x30–0x39 are the ASCII digits '0'–'9', giving values 0–9; 'A'–'F' give 10–15.
            if (i_hex >= 0x30 && i_hex <= 0x39) {
                i_hex -= 0x30;
            } else if (i_hex >= 'A' && i_hex <= 'F') {
                i_hex -= ('A' - 10);
            } else {
                return null;
            }
            // Shifts the new nibble into the accumulator. After each odd index a full byte is
            // complete, so it is stored and the accumulator restarts at 0.
            i_byte = i_byte << 4;
            i_byte += i_hex;
            if (i % 2 != 0) {
                byteArray[i / 2] = (byte) i_byte;
                i_byte = 0;
            }
        }
        return byteArray;
    }

    public static void setUseCallshow(boolean value) {
        putBoolean2(useCallshowKey, value);
    }

    public static boolean isUseCallshow() {
        return getBoolean2(useCallshowKey, true);
    }

    public static boolean isShowThemeSelectGuide() {
        return getBoolean2(showThemeSelectGuideKey, true);
    }

    public static void setShowThemeSelectGuide(boolean value) {
        putBoolean2(showThemeSelectGuideKey, value);
    }


}
