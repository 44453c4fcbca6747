/*
 * Assembles server URLs from a host, an optional function name and a path; getUrlPrefix and
 * getBaseHost return the same value as getHost.
 */
package com.obraren.sceneadsdk.base.net;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * URLs of the ad SDK's server: host, then the service (function) name, then the path.
 */
public class NetUrlUtils {

    public static String getHost() {
        return SceneAdSdk.isDebug() ? StringCipher.encrypt("") : StringCipher.encrypt("");
    }

    public static String getUrlPrefix() {
        return getHost();
    }

    public static String getBaseHost() {
        return getHost();
    }

    /**
     * Example: host h, function f and path /p give h/f/p. A null or empty function gives h/p, and
     * a null host gives only the rest. The path is appended as given, so it must bring its own
     * leading slash.
     */
    public static String buildUrl(String host, String funName, String path) {
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        if (funName != null && !funName.isEmpty()) {
            url.append('/').append(funName);
        }
        if (path != null) {
            url.append(path);
        }
        return url.toString();
    }
}
