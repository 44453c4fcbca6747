package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Low-pass filter to smooth vector readings.
 */
public class LowPassFilter {

    // 1/NANOSECOND
    private static final double SECONDS_PER_NANO =
            1.0 / TimeUnit.NANOSECONDS.convert(1, TimeUnit.SECONDS);

    private final double timeConstant;
    private int sampleCount;
    private long lastTimestamp;
    private final Vector3 current = new Vector3();
    private final Vector3 previous = new Vector3();

    /**
     * @param cutoffFrequencyHz Frequency, in Hz, above which signals will be attenuated.
     */
    public LowPassFilter(double cutoffFrequencyHz) {
        // The time constant is 1 / (2Pi * cutoff frequency).
        double Hz = 2 * Math.PI * cutoffFrequencyHz;
        timeConstant = 1/Hz;
    }

    /**
     * Updates the filter with the given sensor reading.
     * @param sample New reading to add to the filter.
     * @param timestamp Timestamp of the reading (in nanoseconds).
     */
    public void update(Vector3 sample, long timestamp) {
        updateWeighted(sample, timestamp, 1);
    }

    /**
     * Updates the filter with the given sensor reading. The time delta is multiplied by the
     * provided weight.
     * <p>
     * @param sample New reading to add to the filter.
     * @param timestamp Timestamp of the reading (in nanoseconds).
     * @param weight Factor by which to multiply the delta.
     */
    public void updateWeighted(Vector3 sample, long timestamp, double weight) {
        ++sampleCount;
        if (sampleCount == 1) {
            // There is no previous timestamp to compute a delta. Set to sample and return.
            current.set(sample);
            lastTimestamp = timestamp;
            return;
        }
        double deltaTime = weight * (timestamp - lastTimestamp) * SECONDS_PER_NANO;
        lastTimestamp = timestamp;
        double alpha = deltaTime / (timeConstant + deltaTime);
        current.scale(1 - alpha);
        previous.set(sample);
        previous.scale(alpha);
        // current = alpha * sample + (1 - alpha) * current
        Vector3.add(previous, current, current);
    }

    public Vector3 getCurrent() {
        return current;
    }

    /**
     * Returns the number of samples applied to the filter.
     */
    public int getCount() {
        return sampleCount;
    }

}
