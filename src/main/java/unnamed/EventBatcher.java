/*
 * Batches JSON log events through a StatCacheHandler and flushes them from a 15-second delayed
 * task posted to its own Handler. Construction resets the cache, passes 1 to sendFlush and arms
 * the first timer. Each write inserts the event, passes BATCH_SIZE 20 to sendFlush and re-arms the
 * timer if none is pending; run clears the pending flag and flushes.
 */
package unnamed;

import android.os.Handler;

import com.obraren.app.StringCipher;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventBatcher implements JsonLogSink, Runnable, StatusListener {
    private static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15L);
    private static final int BATCH_SIZE = 20;

    private final StatCacheHandler reporter;

    private Handler handler;
    /**
     * Set in onState and cleared in run, so at most one delayed run is queued on the handler at a
     * time.
     */
    private volatile boolean scheduled;

    public EventBatcher(ReportConfig config) {
        reporter = new StatCacheHandler(config, this);
        handler = StatUtils.createHandler(StringCipher.encrypt(""));
        reporter.sendReset();
        reporter.sendFlush(1);
        onState(1);
    }

    @Override
    public void flush() {
        reporter.flush();
    }

    @Override
    public void run() {
        scheduled = false;
        reporter.flush();
    }

    public void report(JSONObject json) {
        reporter.sendBatch(json);
    }

    @Override
    public void write(String scene, JSONObject content) {
        reporter.sendInsert(scene, content);
        reporter.sendFlush(BATCH_SIZE);
        onState(3);
    }

    public void cancelScheduled() {
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
    }

    @Override
    public void onState(int state) {
        StatUtils.logError(StringCipher.encrypt("") + state);
        // While a run is pending, later states are logged but not posted again until run clears
        // the flag.
        if (scheduled) {
            return;
        }
        scheduled = true;
        StatUtils.logError(StringCipher.encrypt("") + state);
        handler.postDelayed(this, DELAY_MILLIS);
    }


}
