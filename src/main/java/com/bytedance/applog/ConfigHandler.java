/*
 * Abstract base for handlers that take a JSON payload in handle and return a boolean, carrying
 * flags callers can read.
 */
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigHandler {
    public boolean enabled;
    public boolean immediate;
    public boolean retry;
    public boolean strict;

    /**
     * The two-argument form leaves strict false; neither constructor sets enabled, so it starts
     * false.
     */
    public ConfigHandler(boolean immediate, boolean retry) {
        this.immediate = immediate;
        this.retry = retry;
        this.strict = false;
    }

    public ConfigHandler(boolean immediate, boolean retry, boolean strict) {
        this.immediate = immediate;
        this.retry = retry;
        this.strict = strict;
    }

    public abstract boolean handle(JSONObject data) throws JSONException;
}
