/*
 * One shared Gson instance serves both methods. Gson is thread-safe, so they may be called from
 * any thread.
 */
package com.cyvaza.sdk;

import com.google.gson.Gson;

/** Gson for the H5 game host. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
