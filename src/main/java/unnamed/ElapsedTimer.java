/*
 * Records named timestamps from SystemClock.elapsedRealtime, which counts from boot including deep
 * sleep, so changes to the wall clock do not affect them. Each setter stamps the current time into
 * one field. Most getters subtract one field from another and clamp the result at zero, so an
 * unset mark (0), or a later mark recorded before its start, reads as zero rather than as a
 * negative span. For a positive result the earlier mark of each pair must be set before the later
 * one.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedTimer {

    private long beginTime;
    private long startTime;
    private long recordTime;
    private long pollTime;
    private long resumeTime;
    private long pauseStartTime;
    private long endTime;
    private long stopTime;
    private long nowTime;
    private long lastActiveTime;
    private long pauseTime;
    private long launchTime;
    private long foregroundTime;
    private long backgroundTime;
    private long lastTime;
    /**
     * Caller-supplied value that the class only stores and returns; it is not compared with any
     * duration.
     */
    private long durationLimit;
    private long runStartTime;
    private long offsetTime;
    private long idleTime;

    public void setLastActiveTime() {
        lastActiveTime = SystemClock.elapsedRealtime();
    }

    public long getRecordDuration() {
        // Example: offsetTime 1000 and recordTime 4500 give 3500; if recordTime was never set, 0 -
        // 1000 is clamped to 0.
        return Math.max(0, recordTime - offsetTime);
    }

    public void setBackgroundTime() {
        backgroundTime = SystemClock.elapsedRealtime();
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setForegroundTime() {
        foregroundTime = SystemClock.elapsedRealtime();
    }

    public void setResumeTime() {
        resumeTime = SystemClock.elapsedRealtime();
    }

    public long getLastDuration() {
        return Math.max(0, lastTime - resumeTime);
    }

    public long getBackgroundDuration() {
        return Math.max(0, backgroundTime - pauseStartTime);
    }

    public void setStartTime() {
        startTime = SystemClock.elapsedRealtime();
    }

    public long getDurationLimit() {
        return durationLimit;
    }

    public void setBeginTime() {
        beginTime = SystemClock.elapsedRealtime();
    }

    public void setStopTime() {
        stopTime = SystemClock.elapsedRealtime();
    }

    public void setRecordTime() {
        recordTime = SystemClock.elapsedRealtime();
    }

    public void setLastTime() {
        lastTime = SystemClock.elapsedRealtime();
    }

    public void setLaunchTime() {
        launchTime = SystemClock.elapsedRealtime();
    }

    public void setNowTime() {
        nowTime = SystemClock.elapsedRealtime();
    }

    public void setPauseStartTime() {
        pauseStartTime = SystemClock.elapsedRealtime();
    }

    public void setOffsetTime() {
        offsetTime = SystemClock.elapsedRealtime();
    }

    public long getIdleDuration() {
        // Measures from the last setPollTime to the last setNowTime.
        return Math.max(0, nowTime - pollTime);
    }

    public long getElapsedTime() {
        long diff = launchTime - stopTime;
        // Uses launchTime - stopTime when that is positive and otherwise falls back to
        // lastActiveTime - stopTime. Example: stop 5000, launch unset (0) gives -5000, so with
        // lastActive 8000 the result is 3000.
        return Math.max(0, diff > 0 ? diff : lastActiveTime - stopTime);
    }

    public void setEndTime() {
        endTime = SystemClock.elapsedRealtime();
    }

    public void setPollTime() {
        pollTime = SystemClock.elapsedRealtime();
    }

    public void setPauseTime() {
        pauseTime = SystemClock.elapsedRealtime();
    }

    public long getStartDuration() {
        return Math.max(0, startTime - beginTime);
    }

    public void setRunStartTime() {
        runStartTime = SystemClock.elapsedRealtime();
    }

    public long getEndDuration() {
        return Math.max(0, endTime - foregroundTime);
    }

    public void setDurationLimit(long durationLimit) {
        this.durationLimit = durationLimit;
    }

    public long getReferenceTime() {
        // A launch time that was never set (0) falls back to the last active time; the result is 0
        // if neither was set.
        return launchTime != 0 ? launchTime : lastActiveTime;
    }

    public long getPauseDuration() {
        return Math.max(0, pauseTime - runStartTime);
    }
}
