/*
 * Holds one Volley queue for the whole process, made and started by the first add. add is
 * synchronized, so two first calls can't both make and start a queue.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The one Volley queue of the ad SDK's requests (HttpURLConnection, a disk cache in the app's
 * cache folder).
 */
final class VolleyQueue {

    private static RequestQueue queue;

    static synchronized void add(Context context, Request<?> request) {
        if (queue == null) {
            // The application context's cache folder is used, so the queue keeps no activity, and
            // the first caller decides where the cache lives.
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        queue.add(request);
    }
}
