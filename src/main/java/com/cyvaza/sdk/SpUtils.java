/*
 * Every call opens the same private file by name, so all callers share one store. The two-argument
 * put uses apply, which writes in the background. commit blocks until the write is done.
 */
package com.cyvaza.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The H5 game host's SharedPreferences ("cyvaza_game"); put with commit true writes at once. */
public class SpUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("cyvaza_game", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        put(context, key, value, false);
    }

    public static void put(Context context, String key, String value, boolean commit) {
        SharedPreferences.Editor editor = sp(context).edit().putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is absent.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void remove(Context context, String key) {
        // Removal always uses apply, so it is not yet on disk when the call returns.
        sp(context).edit().remove(key).apply();
    }
}
