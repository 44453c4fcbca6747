package com.obraren.tool.network;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.tool.bucket.AppBootstrap;
import com.obraren.tool.bucket.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MmkvStore;

/**
 * URLs and common parameters of the tool module's requests, from what the app handed to
 * {@link AppBootstrap#initialize}, and the signed-in user's token.
 */
public class NetworkHelper {

    private static final String TOKEN_KEY = "tool_network_token";

    /**
     * The app's host followed by the path.
     */
    public static String buildUrl(String path) {
        ErrorReporter config = AppBootstrap.getInitCallback();
        String host = config == null ? null : config.getHostUrl();
        return (host == null ? "" : host) + path;
    }

    /**
     * Common parameters of a request: time, app id, channel, version, package and token.
     */
    public static JSONObject getBaseInfo(Context context) {
        JSONObject info = new JSONObject();
        ErrorReporter config = AppBootstrap.getInitCallback();
        try {
            info.put("timestamp", System.currentTimeMillis());
            if (config != null) {
                info.put("appId", config.getAppId());
                info.put("channel", config.getChannel());
                info.put("versionName", config.getVersionName());
            }
            if (context != null) {
                info.put("packageName", context.getPackageName());
            }
            String token = getSavedString();
            info.put("token", TextUtils.isEmpty(token) && config != null ? config.getToken() : token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * The signed-in user's token, or "" when no one signed in.
     */
    public static String getSavedString() {
        return MmkvStore.getInstance().getString(TOKEN_KEY, "");
    }

    public static void setToken(String token) {
        MmkvStore.getInstance().putString(TOKEN_KEY, token);
    }
}
