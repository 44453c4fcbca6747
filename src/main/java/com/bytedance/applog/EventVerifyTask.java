/*
 * Report item that, when run, passes its event name to EventVerifier.verify with a null first
 * argument and always reports success.
 */
package com.bytedance.applog;

public class EventVerifyTask extends BaseReportItem {
    public final String eventName;

    public EventVerifyTask(AppContext context, String eventName) {
        super(context);
        this.eventName = eventName;
    }

    @Override
    public boolean run() {
        EventVerifier.verify(null, eventName);
        return true;
    }

    @Override
    public String getName() {
        return "RangersEventVerify";
    }

    /**
     * A fresh single-entry array on each call, so one caller cannot alter another caller's copy.
     */
    @Override
    public long[] getIntervals() {
        return new long[] { 1000 };
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public long getTimeout() {
        return 1000;
    }
}
