/*
 * Receives a session's start, its events and its finish, each with a timestamp and a session id.
 */
package com.bytedance.applog;

import org.json.JSONObject;

public interface SessionCallback {
    void onStart(long timeStamp, String sessionId);

    void onEvent(long timeStamp, String sessionId, JSONObject eventData);

    void onFinish(long timeStamp, String sessionId, JSONObject data);
}
