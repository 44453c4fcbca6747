/*
 * Stores and reads long values in one private SharedPreferences file, named from the package name
 * plus a fixed suffix. init must run first; until then writes are dropped and reads return -1,
 * each with a log line.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences保存key-value 的工具类
 */
public final class InfocPreferences {
    /**
     * SharedPreferences 对象
     */
    private static SharedPreferences preferences;

    /**
     * 初始化SPUtils
     */
    public static void init(Context context) {
        // A null context leaves any earlier preferences in place.
        if (context == null) {
            InfocLogger.log("init error ，context is null");
            return;
        }
        preferences = context.getSharedPreferences(context.getPackageName() + "_infoc_config_pref", Context.MODE_PRIVATE);
    }

    /**
     * 保存一个long类型的缓存,存储失败，进行日志收集
     */
    public static void putLongValue(String key, long value) {
        // TextUtils.isEmpty also treats a null key as empty, so both are ignored silently.
        if (TextUtils.isEmpty(key))
            return;

        if (preferences == null) {
            InfocLogger.log("操作异常：SPUtils  mShardPreferences == null");
            return;
        }

        // commit writes synchronously, and its boolean result is ignored.
        preferences.edit().putLong(key, value).commit();
    }

    /**
     * 获取一个long类型的缓存,获取失败，进行日志收集
     */
    public static long getLongValue(String key) {
        // An empty key yields 0, the same as a missing key.
        if (TextUtils.isEmpty(key))
            return 0L;

        if (preferences == null) {
            InfocLogger.log("操作异常：SPUtils.getLongValue  mShardPreferences == null");
            return -1L;
        }

        return preferences.getLong(key, 0L);
    }
}
