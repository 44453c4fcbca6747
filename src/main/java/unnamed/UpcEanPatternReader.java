/*
 * Shared state and static helpers for one-dimensional barcode readers built on ZXing's OneDReader.
 * Subclasses get fixed-size count and score arrays through final getters that return the same
 * arrays each time. The helpers adjust counts in place by score: incrementMaxIndex raises the
 * highest-scored slot and decrementMinIndex lowers the lowest. isValidGuardPattern checks the
 * proportions and spread of a four-run pattern, and findBestPatternIndex picks an expected pattern
 * by variance.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.oned.OneDReader;

public abstract class UpcEanPatternReader extends OneDReader {
    private static final float MAX_AVG_VARIANCE = 0.2f;
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.45f;
    private static final float MIN_START_END_RATIO = 0.7916667f;
    private static final float MAX_START_END_RATIO = 0.89285713f;
    private final int[] startEndCounts = new int[4];
    private final int[] decodeCounts = new int[8];
    private final float[] decodeScores = new float[4];
    private final float[] startEndScores = new float[4];
    /**
     * Each array is half the length of decodeCounts, so both hold four entries.
     */
    private final int[] oddCounts = new int[decodeCounts.length / 2];
    private final int[] evenCounts = new int[decodeCounts.length / 2];

    protected UpcEanPatternReader() {
    }

    /**
     * Loops over counts.length but reads scores, so scores must be at least as long. On ties the
     * earliest index wins, because only a strictly greater score moves it.
     */
    protected static void incrementMaxIndex(int[] counts, float[] scores) {
        int maxIndex = 0;
        float maxScore = scores[0];

        for (int i = 1; i < counts.length; ++i) {
            if (scores[i] > maxScore) {
                maxScore = scores[i];
                maxIndex = i;
            }
        }

        ++counts[maxIndex];
    }

    @Deprecated
    protected static int findBestMatchIndex(int[] counts) {
        return MathUtils.sum(counts);
    }

    protected static boolean isValidGuardPattern(int[] pattern) {
        int patternLength = pattern[0] + pattern[1];
        // Ratio of the first two runs to the first four; for {8, 7, 2, 1} it is 15/18 ≈ 0.833,
        // inside the allowed range.
        float startToTotal = (float) patternLength / (float) (patternLength + pattern[2] + pattern[3]);
        if (startToTotal >= MIN_START_END_RATIO && startToTotal <= MAX_START_END_RATIO) {
            int each;
            // 最大值须小于最小值的10倍
            int minValue = Integer.MAX_VALUE;
            int maxValue = Integer.MIN_VALUE;
            int i;
            for (i = 0; i < pattern.length; ++i) {
                each = pattern[i];
                if (each > maxValue) {
                    maxValue = each;
                }

                if (each < minValue) {
                    minValue = each;
                }
            }

            // Continuing {8, 7, 2, 1}: the max of 8 is below 10 × the min of 1 = 10, so the
            // pattern passes; a zero run makes the bound 0 and fails it.
            return maxValue < 10 * minValue;
        } else {
            return false;
        }
    }

    /**
     * Returns the first expected pattern whose match variance is under 0.2, with 0.45 as the
     * per-run limit, not necessarily the lowest-variance one. If none qualifies it throws
     * NotFoundException.
     */
    protected static int findBestPatternIndex(int[] counters, int[][] bestPatternCounts) throws NotFoundException {
        for (int i = 0; i < bestPatternCounts.length; ++i) {
            int[] pattern = bestPatternCounts[i]; // expected pattern
            float score = OneDReader.patternMatchVariance(counters, pattern, 0.45F);
            if (score < 0.2F) {
                return i;
            }
        }

        throw NotFoundException.getNotFoundInstance(); // pattern not found
    }

    /**
     * Mirror of incrementMaxIndex: the count at the lowest score drops by one, and the earliest
     * index wins ties.
     */
    protected static void decrementMinIndex(int[] counts, float[] scores) {
        int minIndex = 0;
        float minScore = scores[0];

        for (int i = 1; i < counts.length; ++i) {
            if (scores[i] < minScore) {
                minScore = scores[i];
                minIndex = i;
            }
        }

        --counts[minIndex];
    }

    /**
     * Returns the internal array itself, so writes by a caller change the reader's state.
     */
    protected final float[] getStartEndScores() {
        return this.startEndScores;
    }

    protected final int[] getOddCounts() {
        return this.oddCounts;
    }

    protected final float[] getDecodeScores() {
        return this.decodeScores;
    }

    protected final int[] getEvenCounts() {
        return this.evenCounts;
    }

    protected final int[] getDecodeCounts() {
        return this.decodeCounts;
    }

    protected final int[] getStartEndCounts() {
        return this.startEndCounts;
    }
}
