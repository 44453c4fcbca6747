/*
 * Detects bursts by keeping the uptimes of the last five recordCall invocations and notifying a
 * callback when they all fall within one second.
 */
package unnamed;

import android.os.SystemClock;

public class RateLimiter {

    private static final int MAX_CALLS = 5;
    private static final long windowMillis = 1000;
    private static RateLimiter instance;
    private long[] timestamps = new long[MAX_CALLS];
    private final RateLimitCallback callback;

    public RateLimiter(RateLimitCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the first caller's callback is kept; later arguments are ignored once the shared
     * instance exists.
     */
    public static RateLimiter getInstance(RateLimitCallback callback) {
        if (instance == null) {
            instance = new RateLimiter(callback);
        }
        return instance;
    }

    public void recordCall() {
        System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
        timestamps[timestamps.length - 1] = SystemClock.uptimeMillis();
        // If the oldest of the last five calls is inside the window, five calls happened within a
        // second: calls at 0, 100, 200, 300 and 400 ms give 0 >= 400 - 1000, so the callback
        // fires. The history is then cleared, so another trigger needs five new calls.
        if (timestamps[0] >= SystemClock.uptimeMillis() - windowMillis) {
            timestamps = new long[MAX_CALLS];
            if (callback != null) {
                callback.onLimitExceeded();
            }
        }
    }

    public  interface RateLimitCallback {
        void onLimitExceeded();
    }
}
