/*
 * Drives a progress count from 0 to 10000 on a Handler, raising it by 5 every 5 ms and passing
 * each new value to a ProgressListener, so a full run takes about 2000 ticks or 10 seconds. The
 * count and the handler are static and shared through a lazily built singleton. setListener must
 * come before startTicking, because each tick calls the listener without a null check.
 * stopProgress resets everything, so the next getInstance builds a fresh handler.
 */
package com.obraren.wifipro.module.launch.widgets;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * 进度自增长，每次刷新增长[PROGRESS_STEP]直到MAX_PROGRESS
 * 总时间=MAX_PROGRESS/PROGRESS_STEP*interval = 10000/5*5=10000ms
 */
public class ProgressTicker {
    private static final int MSG_TICK = 4;

    private static final int PROGRESS_STEP = 5;

    private static final int MAX_PROGRESS = 10000;

    private static int progress;

    private ProgressListener listener;

    private static ProgressHandler handler;
    private static ProgressTicker instance;

    public static ProgressTicker getInstance() {
        if (instance == null) {
            instance = new ProgressTicker();
        }
        // Built again here because stopProgress drops the handler.
        if (handler == null) {
            handler = new ProgressHandler();
        }
        return instance;
    }

    public void stopProgress(WiFiProgressBar progressBar) {
        handler.removeCallbacksAndMessages(null);
        handler = null;
        listener = null;
        progress = 0;
        if (progressBar != null) {
            progressBar.setProgress(MAX_PROGRESS);
        }
    }

    public void startTicking() {
        handler.sendEmptyMessage(MSG_TICK);
    }

    public ProgressTicker setListener(ProgressListener listener) {
        this.listener = listener;
        handler.setListener(listener);
        return this;
    }

    private static class ProgressHandler extends Handler {
        private ProgressListener listener;

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (MSG_TICK == msg.what) {
                // A count of 10000 is above 9995, so the run ends there; 9995 still gets one last
                // step up to 10000.
                if (progress > (MAX_PROGRESS - 5)) {
                    ProgressTicker.getInstance().stopProgress(null);
                    return;
                }
                progress += PROGRESS_STEP;
                listener.onProgress(progress);
                handler.sendEmptyMessageDelayed(MSG_TICK, PROGRESS_STEP);
            }

        }

        void setListener(ProgressListener listener) {
            this.listener = listener;

        }
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
