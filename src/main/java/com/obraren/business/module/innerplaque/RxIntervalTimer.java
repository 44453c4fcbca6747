/*
 * Countdown built on RxJava interval that delivers values from the configured count down to 0 on
 * the Android main thread, with pause and resume. start() subscribes with take(count + 1). pause()
 * disposes that subscription, sets the running field as a paused flag and adds the ticks seen so
 * far to accumulatedTicks. resume() subscribes a shorter interval that subtracts that total, so
 * the values continue where they stopped. Only the resumed subscription resets the state when it
 * completes or fails; the first subscription leaves it as is.
 */
package com.obraren.business.module.innerplaque;

import com.obraren.app.StringCipher;
import com.obraren.toolutil.log.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @desc 计时器
 */
public class RxIntervalTimer {

    private final long totalCount;

    /**
     * Ticks consumed by earlier subscriptions up to each pause; subtracted from the count on
     * resume.
     */
    private long accumulatedTicks = 0;

    /**
     * Latest interval index of the current subscription, written in the map step and read by
     * pause().
     */
    private long elapsedTicks = 0;

    private final long period, initialDelay;

    private final TimeUnit timeUnit;

    private Disposable disposable;

    private final Action completeAction;

    private final Consumer<Long> onTick;

    private final Consumer<Throwable> onError;

    /**
     * running is true from pause() until resume(), reset() or restart(); hasSubscribed is set when
     * start() subscribes, cleared by reset(), and pause() requires it.
     */
    private volatile boolean running = false, hasSubscribed = false;

    public static Builder builder() {
        return new Builder();
    }

    private void onSubscribeStarted(Disposable disposable) throws Exception {
        this.hasSubscribed = true;
    }

    private Long computeElapsed(Long ticks) throws Exception {
        elapsedTicks = ticks;
        // Index 0 maps to the full count, so with a count of 60 the values are 60, 59 ... 0 over
        // 61 emissions.
        return totalCount - ticks;
    }

    private void dispatchCountUpTick(Long ticks) throws Exception {
        // A value of 0 is the last one, so accumulated pause time is cleared as the count ends.
        if (ticks == 0) accumulatedTicks = 0;
        if (onTick != null) onTick.accept(ticks);
    }

    private void dispatchResumeTick(Long ticks) throws Exception {
        if (ticks == 0) accumulatedTicks = 0;
        if (onTick != null) onTick.accept(ticks);
    }

    private Long computeRemaining(Long ticks) throws Exception {
        elapsedTicks = ticks;
        // Example: count 60 paused after index 10 (value 50) gives accumulatedTicks 10; the
        // resumed indexes 0 to 50 map to 50 ... 0, so the last value shown before the pause is
        // delivered once more.
        return totalCount - ticks - accumulatedTicks;
    }

    private void dispatchComplete() throws Exception {
        if (completeAction != null) completeAction.run();
    }

    private void finishAndComplete() throws Exception {
        // Resets before the callback, so a completeAction that starts the timer again begins from
        // cleared state.
        reset();
        if (completeAction != null) completeAction.run();
    }

    private void dispatchError(Throwable t) throws Exception {
        if (onError != null) onError.accept(t);
    }

    private void handleError(Throwable t) throws Exception {
        reset();
        if (onError != null) onError.accept(t);
    }

    /**
     * resets the timer state: accumulated and elapsed ticks set back to 0
     */
    public void reset() {
        // Also clears the paused flag, so a paused timer can no longer be resumed.
        running = false;
        accumulatedTicks = 0;
        elapsedTicks = 0;
        // allow for timer re-subscription
        hasSubscribed = false;
    }

    /**
     * Disposes any active observable timer and resets the state if
     * {@link #running} is set
     */
    public void cancelTimer() {
        if (disposable != null) disposable.dispose();
        // Counters are reset only when cancelling a paused timer; cancelling an active one keeps
        // them.
        if (running) reset();
    }

    /**
     * resumes the previously active timer - paused via {@link #pause()}
     */
    public void resume() {
        // Does nothing unless paused.
        if (!running) return;
        running = false;
        if (disposable == null || disposable.isDisposed()) {
            // take(totalCount + 1 - accumulatedTicks) delivers exactly the remaining values down
            // to 0; this chain has no doOnSubscribe, so hasSubscribed keeps the value start() gave
            // it.
            disposable = Observable.interval(initialDelay, period, timeUnit)
                    .subscribeOn(Schedulers.single())
                    .take(totalCount + 1 - accumulatedTicks)
                    .map(this::computeRemaining)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::dispatchResumeTick, this::handleError, this::finishAndComplete);
        }
    }

    /**
     * pauses the running timer and puts it in to a paused state if running
     */
    public void pause() {
        // Ignored when already paused or before start() has subscribed; a second pause would
        // otherwise add the same elapsedTicks twice.
        if (running || !hasSubscribed) return;
        // Runs while running is still false, so it only disposes and keeps the counters summed
        // next.
        cancelTimer();
        running = true;
        accumulatedTicks += elapsedTicks;
        LogUtil.error(this, StringCipher.encrypt("") + accumulatedTicks);
    }

    /**
     * True if the timer has been paused via {@link #pause()}
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Subscribes to the timer observable and returns current timer object;
     * restarts instead if {@link #running} is set
     */
    public RxIntervalTimer start() {
        // Calling start() while paused discards the pause and counts from the full count again.
        if (running) return restart();
        // A live subscription is kept, so repeated start() calls do not stack intervals.
        if (disposable == null || disposable.isDisposed()) {
            disposable = Observable.interval(initialDelay, period, timeUnit)
                    .subscribeOn(Schedulers.single())
                    .take(totalCount + 1)
                    .map(this::computeElapsed)
                    .doOnSubscribe(this::onSubscribeStarted)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::dispatchCountUpTick, this::dispatchError, this::dispatchComplete);
        }
        return this;
    }

    /**
     * cancels any active timers and resubscribes to the underlying interval
     * observable
     */
    public RxIntervalTimer restart() {
        cancelTimer();
        // Clears the counters even when the timer was not paused, and cancelTimer has disposed the
        // old subscription, so start() always subscribes fresh.
        reset();
        return start();
    }

    private RxIntervalTimer(Builder builder) {
        this.totalCount = builder.count;
        this.period = builder.period;
        this.initialDelay = builder.initialDelay;
        this.timeUnit = builder.timeUnit;
        this.completeAction = builder.completeAction;
        this.onTick = builder.tickConsumer;
        this.onError = builder.errorConsumer;
    }

    public static final class Builder {

        /**
         * Defaults: 60 ticks of 1 second with no initial delay, giving 61 values from 60 to 0.
         */
        private long count = 60L;

        private long period = 1L;

        private long initialDelay = 0L;

        private TimeUnit timeUnit = TimeUnit.SECONDS;

        private Action completeAction;

        private Consumer<Long> tickConsumer;

        private Consumer<Throwable> errorConsumer;

        Builder() {
        }

        /**
         * The int is widened to long; the sequence has count + 1 values, ending at 0.
         */
        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setPeriod(int period) {
            this.period = period;
            return this;
        }

        public Builder setInitialDelay(int initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public Builder setTimeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public Builder setCompleteAction(Action completeAction) {
            this.completeAction = completeAction;
            return this;
        }

        public Builder setTickConsumer(Consumer<Long> tickConsumer) {
            this.tickConsumer = tickConsumer;
            return this;
        }

        public Builder setErrorConsumer(Consumer<Throwable> errorConsumer) {
            this.errorConsumer = errorConsumer;
            return this;
        }

        public RxIntervalTimer build() {
            return new RxIntervalTimer(this);
        }
    }
}
