/*
 * Estimates a slowly varying value from raw sensor deltas using fast and slow low-pass filters,
 * and feeds a third filter only while both are steady. updateFast and updateSlow each measure how
 * far the input lies from their filter's current value and count consecutive steady samples. Once
 * both counters reach 10, updateSlow passes the slow estimate to decayFilter, weighted by how
 * small the input is. scaleSample then reads decayFilter, holding the output at zero for the first
 * 30 samples and fading it in after that.
 */
package unnamed;

public class SensorSmoothingFilter {

    private LowPassFilter fastFilter;

    private LowPassFilter slowFilter;

    private LowPassFilter decayFilter;

    private StableCounter fastStable;

    private StableCounter slowStable;

    private Vector3 slowVector;

    private Vector3 fastVector;

    public SensorSmoothingFilter() {
        initialize();
    }

    private void applyDecay(Vector3 accel, long timeNanos) {
        double correctedAccelLength = accel.length();
        if (correctedAccelLength < 0.3499999940395355) {
            // Only inputs shorter than 0.35 contribute. The weight is (1 - length / 0.35) squared,
            // so a length of 0.175 gives 0.5 squared, which is 0.25, and a length near 0.35 gives
            // almost nothing.
            double diff = Math.max(0.0, 1.0 - correctedAccelLength / 0.3499999940395355);
            decayFilter.updateWeighted(slowFilter.getCurrent(), timeNanos, diff * diff);
        }
    }

    /**
     * Writes the current estimate into accel: zero until 30 samples were taken, then faded in over the next 100.
     * @param accel Receives the estimate
     */
    public void scaleSample(Vector3 accel) {
        if (decayFilter.getCount() < 30) {
            accel.setZero();
        } else {
            accel.scaleBy(decayFilter.getCurrent());
            // A count of 80 gives a fade factor of (80 - 30) / 100 = 0.5, and a count of 130 or
            // more gives 1.
            accel.setScale(Math.min(1.0, (decayFilter.getCount() - 30) / (double) 100));
        }
    }

    public void updateFast(Vector3 rawDelta, long timeNanos) {
        fastFilter.update(rawDelta, timeNanos);
        Vector3.difference(rawDelta, fastFilter.getCurrent(), fastVector);

        // A residual under 0.5 from the fast filter counts as steady; a single larger residual
        // resets the counter to zero.
        fastStable.update(fastVector.length() < 0.5);
    }

    public void updateSlow(Vector3 rawDelta, long timeNanos) {
        slowFilter.update(rawDelta, timeNanos);
        Vector3.difference(rawDelta, slowFilter.getCurrent(), slowVector);

        // The slow filter uses a much tighter tolerance of 0.008.
        slowStable.update(slowVector.length() < 0.00800000037997961);

        // Both counters must show 10 consecutive steady updates, so updateFast has to be called
        // alongside updateSlow for decayFilter to receive anything.
        if (slowStable.isReached() && fastStable.isReached()) {
            applyDecay(rawDelta, timeNanos);
        }
    }

    /**
     * Recreates every filter and counter, discarding all history; calling it again restarts the
     * 30-sample hold in scaleSample.
     */
    public void initialize() {
        slowVector = new Vector3();
        fastVector = new Vector3();
        fastFilter = new LowPassFilter(1.0);
        slowFilter = new LowPassFilter(10.0);
        decayFilter = new LowPassFilter(0.15000000596046448);
        fastStable = new StableCounter(10);
        slowStable = new StableCounter(10);
    }

    /** Counts consecutive updates for which a signal passes a test. */
    private static class StableCounter {
        private int count;
        private final int threshold;

        StableCounter(int threshold) {
            this.threshold = threshold;
        }

        /** Returns true when signal has been stable for threshold number of updates. */
        boolean isReached() {
            return count >= threshold;
        }

        /** Updates counter. */
        void update(boolean passesTest) {
            // Any failing update resets the run to zero, so isReached needs threshold consecutive
            // passes.
            count = passesTest ? (count + 1) : 0;
        }
    }
}
