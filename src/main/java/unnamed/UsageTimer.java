/*
 * Totals, in DefaultPrefsStore, the time between a stop() call and the next start() or resume().
 * stop() notes the uptime and posts run a minute later on a private HandlerThread. run adds a full
 * minute and calls stop() again, while resume() adds the part under a minute and cancels the post.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.obraren.app.StringCipher;

public class UsageTimer implements LifecycleListener, Runnable {

    private static final String TOTAL_KEY = StringCipher.encrypt("");

    /**
     * Serves both as the repeat delay for run and as the ceiling for a partial span saved in
     * resume.
     */
    private static final int SAVE_INTERVAL_MS = 60000;

    public static UsageTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final UsageTimer INSTANCE = new UsageTimer();
    }

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    private TimerHandler handler;
    private long startTimeMillis;
    private long totalMillis;

    private UsageTimer() {
        // The thread is started before getLooper, which has no looper to give an unstarted thread.
        HandlerThread looper = new HandlerThread(StringCipher.encrypt(""));
        looper.start();
        totalMillis = DefaultPrefsStore.of(AppCommonUtils.getApplication())
                .getLong(TOTAL_KEY, 0);
        handler = new TimerHandler(looper.getLooper());
    }

    private void saveElapsed(long diffMills) {
        DefaultPrefsStore store = DefaultPrefsStore.of(AppCommonUtils.getApplication());
        totalMillis += diffMills;
        store.putLong(TOTAL_KEY, totalMillis);
        store.apply();
    }

    @Override
    public void run() {
        // Clearing the start first and letting stop set it anew counts each full minute once.
        startTimeMillis = 0;
        saveElapsed(SAVE_INTERVAL_MS);
        stop();
    }

    @Override
    public void start() {
        resume();
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void resume() {
        // 0 marks that no span is open.
        if (startTimeMillis != 0) {
            long now = SystemClock.uptimeMillis();
            long difference = now - startTimeMillis;
            startTimeMillis = 0;
            if (difference < SAVE_INTERVAL_MS) {
                saveElapsed(difference);
            }
        }
        handler.removeCallbacks(this);
    }

    @Override
    public void stop() {
        startTimeMillis = SystemClock.uptimeMillis();
        handler.postDelayed(this, SAVE_INTERVAL_MS);
    }

    public long getTotalUsageMillis() {
        // E.g. 120000 stored and a span opened 15 s ago give 135000.
        long now = startTimeMillis != 0 ? SystemClock.uptimeMillis() - startTimeMillis : 0;
        return DefaultPrefsStore.of(AppCommonUtils.getApplication()).getLong(TOTAL_KEY, 0) + now;
    }
}
