/*
 * Watches one content URI and, on the first change reported for it, loads the result through
 * UriResultLoader and passes it with the stored params to the callback. It then unregisters
 * itself, so it reacts to at most one matching change. Every instance delivers notifications on
 * one shared static HandlerThread, which is recreated if it has died.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.nearme.instant.router.callback.Callback;

import java.util.Map;

public final class InstantCallbackObserver extends ContentObserver {
    private Context context;
    private Map<String, Object> params;
    private Callback callback;
    private Uri uri;
    private static final Object lock = new Object();
    private static HandlerThread handlerThread = null;
    private static Handler handler = null;

    public InstantCallbackObserver(Context context, Map<String, Object> params, Callback callback, Uri uri) {
        // The static getHandler runs before any field is set, because the super call must come
        // first.
        super(getHandler());
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.uri = uri;
    }

    private static Handler getHandler() {
        synchronized (lock) {
            // The thread is started again if it was never created or has quit, so later observers
            // never get a dead looper.
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new HandlerThread("instant_callback");
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                if (looper != null) {
                    handler = new Handler(looper);
                } else {
                    // getLooper returns null if the thread died before its looper was ready. The
                    // fallback binds to the calling thread's looper and throws if that thread has
                    // none.
                    handler = new Handler();
                }
            }
            return handler;
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        // The one-argument form forwards to the two-argument form with the stored URI. With no URI
        // there is nothing to match, so the observer just unregisters.
        if (uri != null) {
            onChange(selfChange, uri);
        } else if (context != null) {
            context.getContentResolver().unregisterContentObserver(this);
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        // Changes for other URIs are ignored and leave the observer registered.
        if (this.uri == null || !this.uri.equals(uri)) {
            return;
        }

        if (context != null) {
            if (callback != null) {
                Map<String, Object> res = UriResultLoader.load(context, uri);
                callback.onResponse(params, res);
            }
            // It unregisters even when there is no callback. Without a context nothing is
            // unregistered.
            context.getContentResolver().unregisterContentObserver(this);
        }
    }
}
