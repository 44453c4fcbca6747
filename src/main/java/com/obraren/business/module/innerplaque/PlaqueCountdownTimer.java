/*
 * Shared repeating one-second countdown that reports the remaining seconds to one TickListener on
 * the Timer's background thread, wrapping to 90 after it reaches zero. startWithListener starts it
 * once, or resumes it when it is paused. pause and stop cancel the timer, but only stop clears the
 * started flag, so the next startWithListener schedules it again while keeping the remaining
 * count.
 */
package com.obraren.business.module.innerplaque;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 插屏进度条倒计时计时器
 */
public class PlaqueCountdownTimer {

    private static PlaqueCountdownTimer instance;
    private Timer timer;
    private TimerTask timerTask;
    private TickListener tickListener;
    private static final long COUNTDOWN_SECONDS = 90;
    private long remainingSeconds;
    private volatile boolean paused = false;
    private volatile boolean initialized = false;

    public static PlaqueCountdownTimer getInstance() {
        if (instance == null) {
            instance = new PlaqueCountdownTimer();
        }
        return instance;
    }

    private void startTimer() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The count starts at 0, so the first run at delay zero sets 90; it then goes 89,
                // 88 ... 0, and the tick after 0 wraps back to 90.
                if (remainingSeconds == 0) {
                    remainingSeconds = COUNTDOWN_SECONDS;
                } else {
                    remainingSeconds--;
                }

                if (tickListener != null) {
                    tickListener.onTick(remainingSeconds);
                }
            }
        };
        // A fresh Timer each time, since a cancelled java.util.Timer cannot schedule again.
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        paused = false;
        initialized = false;
    }

    public void pause() {
        if (!paused) {
            paused = true;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }
    }

    /**
     * Reschedules with no delay, so the first tick fires at once and continues from the kept
     * count; resuming at 50 reports 49 immediately.
     */
    public void resume() {
        if (paused) {
            startTimer();
            paused = false;
        }
    }

    /**
     * Replaces the listener on every call, even while the timer is already running.
     */
    public void startWithListener(TickListener listener) {
        this.tickListener = listener;
        if (!initialized) {
            initialized = true;
            startTimer();
        } else if (paused) {
            resume();
        }
    }
}
