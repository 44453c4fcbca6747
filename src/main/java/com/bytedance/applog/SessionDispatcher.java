/*
 * Single shared relay for session notifications: getInstance lazily creates one instance whose
 * copy-on-write listener set receives every header, page, login, register and launch callback in
 * turn. Listeners can be added and removed at any time; nulls are ignored and an equal listener is
 * kept only once.
 */
package com.bytedance.applog;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class SessionDispatcher implements SessionListener {

    /**
     * Volatile so double-checked locking hands other threads a fully constructed dispatcher.
     */
    public static volatile SessionDispatcher instance;

    public static SessionDispatcher getInstance() {
        if (instance == null) {
            synchronized (SessionDispatcher.class) {
                if (instance == null) {
                    instance = new SessionDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Iteration works on a snapshot, so a listener removing itself during dispatch neither
     * disturbs the loop nor raises ConcurrentModificationException.
     */
    public final CopyOnWriteArraySet<SessionListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    public void onHeaderChanged(boolean b, JSONObject deviceInfo) {
        // Listeners run on the caller's thread in insertion order; one that throws stops delivery
        // to those after it.
        for (SessionListener listener : listeners) {
            listener.onHeaderChanged(b, deviceInfo);
        }
    }

    @Override
    public void onPageEvent(String firstPage, String resumePage) {
        for (SessionListener listener : listeners) {
            listener.onPageEvent(firstPage, resumePage);
        }
    }

    @Override
    public void onLogin(boolean b, String account, String uuid, String ssid, String ssMiscId, String gdExtId, String udid) {
        for (SessionListener listener : listeners) {
            listener.onLogin(b, account, uuid, ssid, ssMiscId, gdExtId, udid);
        }
    }

    public void addListener(SessionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(SessionListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onRegister(boolean b, JSONObject deviceInfo) {
        for (SessionListener listener : listeners) {
            listener.onRegister(b, deviceInfo);
        }
    }

    @Override
    public void onLaunchEvent(String openUri, String openSource, String launchFrom) {
        for (SessionListener listener : listeners) {
            listener.onLaunchEvent(openUri, openSource, launchFrom);
        }
    }
}
