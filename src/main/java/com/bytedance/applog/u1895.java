/*
 * Periodic u1b2c task named "up": when config.മ() is nonzero, it sends through u91d.〥 if the
 * device info's hashCode differs from the last successfully sent one. Because the hash is stored
 * only on success, a failed send retries next run.
 */
package com.bytedance.applog;

import org.json.JSONObject;

public class u1895 extends u1b2c {

    public u1895(u307c appContext) {
        super(appContext);
    }

    @Override
    public String d() {
        return "up";
    }

    @Override
    public long[] e() {
        return new long[60000];
    }

    @Override
    public long h() {
        return 60000;
    }

    @Override
    public boolean g() {
        return true;
    }

    /**
     * Starts at 0, so the first run sends unless the hash equals 0.
     */
    public int 〥;

    @Override
    public boolean c() {
        try {
            u50b config = a.ぼ;
            final JSONObject deviceInfo = u3025.മ();
            if (config.മ() != 0 && deviceInfo != null) {
                // only sync again when the device info has changed since the last successful sync
                if (〥 != deviceInfo.hashCode()) {
                    u91d.〥(a, 1, new JSONObject(), new unnamed.LoadStatusCallback() {
                        @Override
                        public void onSuccess() {
                            u1895.this.〥 = deviceInfo.hashCode();
                        }

                        @Override
                        public void onError(int code) {
                            u2c40.Ͻ("sync error: " + code, null);
                        }
                    }, null, true);
                }
            }
            // True whether or not a send happened; only an exception gives false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
