/*
 * Shares one Gson through a static singleton, and toJson and fromJson pass straight to it, so
 * every caller gets the same default serialization settings.
 */
package com.syrivio.core;

import com.google.gson.Gson;

/** One shared Gson. */
public class JsonUtil {
    private static final JsonUtil INSTANCE = new JsonUtil();
    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
