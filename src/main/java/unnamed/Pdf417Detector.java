package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Encapsulates logic that extracts a PDF417 barcode's rectangular region of an {@link BinaryBitmap} image.
 */
public final class Pdf417Detector {

    private static final float MAX_INDIVIDUAL_VARIANCE = 0.8f;
    private static final int MAX_PIXEL_DRIFT = 3;
    private static final int MAX_PATTERN_DRIFT = 5;
    private static final int SKIPPED_ROW_COUNT_MAX = 25;
    private static final float MAX_AVG_VARIANCE = 0.42f;
    private static final int ROW_STEP = 5;
    // barcodes spanning fewer rows than this are discarded
    private static final int MIN_BARCODE_WIDTH = 10;
    private static final int[] LEFT_ROW_INDICES = {0, 4, 1, 5};
    private static final int[] RIGHT_ROW_INDICES = {6, 2, 7, 3};
    private static final int[] START_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
    private static final int[] STOP_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    private Pdf417Detector() {
    }

    /**
     * <p>
     * Detects a PDF417 Code in an image. If nothing is found, the image is rotated by 180 degrees and searched again.
     * </p>
     *
     * @param image black and white image to detect on
     * @param hints optional hints to detector
     * @param multiple if true, then return all PDF417 Codes detected, otherwise return the first one
     * @return {@link PDF417DetectorResult} encapsulating results of detecting a PDF417 code
     * @throws NotFoundException if the bit matrix of the image cannot be obtained
     */
    public static PDF417DetectorResult detect(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws NotFoundException {
        BitMatrix bitMatrix = image.getBlackMatrix();
        List<ResultPoint[]> barcodeCoordinates = findBarcodes(multiple, bitMatrix);
        if (barcodeCoordinates.isEmpty()) {
            bitMatrix = bitMatrix.clone();
            bitMatrix.rotate180();
            barcodeCoordinates = findBarcodes(multiple, bitMatrix);
        }
        return new PDF417DetectorResult(bitMatrix, barcodeCoordinates);
    }

    /**
     * Locate the first guard pattern within the given row
     */
    private static int[] findGuardPattern(BitMatrix matrix, int column, int row, int width, boolean white, int[] patternContent, int[] resultCounterBuffer) {
        Arrays.fill(resultCounterBuffer, 0, resultCounterBuffer.length, 0);
        int patternLength = patternContent.length;
        int[] resultCounter = resultCounterBuffer;
        boolean isWhite = white;
        int counterPosition = 0;
        int skippedColumnCount = 0;
        // step left over at most three set pixels so the start of the pattern is not cut off
        while (matrix.get(column, row) && column > 0 && skippedColumnCount++ < MAX_PIXEL_DRIFT) {
            column--;
        }
        int patternStart = column;
        for (int x = column; x < width; x++) {
            if (matrix.get(x, row) != isWhite) {
                resultCounter[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    // counter buffer is full
                    float variance = computeVariance(resultCounter, patternContent, MAX_INDIVIDUAL_VARIANCE);
                    if (variance < MAX_AVG_VARIANCE) {
                        return new int[]{patternStart, x};
                    }
                    // shift the counts down by two as we move along
                    patternStart += resultCounter[0] + resultCounter[1];
                    System.arraycopy(resultCounter, 2, resultCounter, 0, counterPosition - 1);
                    resultCounter[counterPosition - 1] = 0;
                    resultCounter[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                resultCounter[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        if (!(counterPosition == patternLength - 1 && computeVariance(resultCounter, patternContent, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE)) {
            return null;
        }
        // found barcode.
        return new int[]{patternStart, width - 1};
    }

    /**
     * Determines how closely a set of observed counts of runs of black/white values matches a given
     * target pattern. This is reported as the ratio of the total variance from the expected pattern
     * proportions across all pattern elements, to the total of the observed counts.
     *
     * @param counterBuffer binary buffer just found with its normal length
     * @param content content of pattern array
     * @param maxIndividualVariance largest variance allowed for a single element, relative to one pattern unit
     * @return average variance between counters and patterns
     */
    private static float computeVariance(int[] counterBuffer, int[] content, float maxIndividualVariance) {
        int patternSize = counterBuffer.length;
        int totalSize = 0;
        int totalExpectedSize = 0;
        for (int i = 0; i < patternSize; i++) {
            totalSize += counterBuffer[i];
            totalExpectedSize += content[i];
        }
        if (totalSize < totalExpectedSize) {
            return Float.POSITIVE_INFINITY;
        }
        float unitSlop = totalSize / (float)totalExpectedSize;
        float totalVariance = 0.0f;
        maxIndividualVariance *= unitSlop;
        for (int i = 0; i < patternSize; i++) {
            float singleVariance;
            float scaledContent = content[i] * unitSlop;
            float counterSize = counterBuffer[i];
            if (counterSize > scaledContent) {
                singleVariance = counterSize - scaledContent;
            } else {
                singleVariance = scaledContent - counterSize;
            }
            if (singleVariance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            // collect statistic information of variances.
            totalVariance += singleVariance;
        }
        return totalVariance / totalSize;
    }

    /**
     * <p>
     * Detects PDF417 codes in an image.
     * </p>
     *
     * @param multiple if true, then the image is searched for multiple codes. If false, then the
     *                 first code found is returned.
     * @param bitMatrix bit matrix to detect barcodes in
     * @return List of ResultPoint arrays containing the coordinates of found barcodes
     */
    private static List<ResultPoint[]> findBarcodes(boolean multiple, BitMatrix bitMatrix) {
        List<ResultPoint[]> barcodeCoordinates = new ArrayList<>();
        int row = 0;
        int column = 0;
        boolean foundBarcodeInRow = false;
        while (row < bitMatrix.getHeight()) {
            ResultPoint[] vertices = findVerticesAt(bitMatrix, row, column);
            if (vertices[0] == null && vertices[3] == null) {
                if (!foundBarcodeInRow) {
                    // we didn't find any barcode so that's the end of searching
                    break;
                }
                foundBarcodeInRow = false;
                column = 0;
                for (ResultPoint[] barcodeCoordinate : barcodeCoordinates) {
                    if (barcodeCoordinate[1] != null) {
                        row = (int) Math.max(row, barcodeCoordinate[1].getY());
                    }
                    if (barcodeCoordinate[3] != null) {
                        row = Math.max(row, (int) barcodeCoordinate[3].getY());
                    }
                }
                row += ROW_STEP;
                continue;
            }
            foundBarcodeInRow = true;
            barcodeCoordinates.add(vertices);
            if (!multiple) {
                break;
            }
            // if we didn't find a right row indicator column, then continue the search for the next barcode after the
            // start pattern of the barcode just found.
            if (vertices[2] != null) {
                column = (int) vertices[2].getX();
                row = (int) vertices[2].getY();
            } else {
                column = (int) vertices[4].getX();
                row = (int) vertices[4].getY();
            }
        }
        return barcodeCoordinates;
    }

    /**
     * Copy the Points of source Point Array into target Array according to the target indices.
     *
     * @param target target ResultPoint[] to collect Points
     * @param source refer to this ResultPoint[] for Points to be copied
     * @param targetIndices an array indicate the indices of Points will be copied.
     */
    private static void copyPoints(ResultPoint[] target, ResultPoint[] source, int[] targetIndices) {
        for (int i = 0; i < targetIndices.length; i++) {
            target[targetIndices[i]] = source[i];
        }
    }

    /**
     * <p>
     * Locate the start and stop patterns in the matrix. The search for the stop
     * pattern begins at the start pattern when one was found.
     * </p>
     *
     * @param matrix matrix of pixels to search for Patterns
     * @param startRow index of starting row
     * @param startColumn index of start column
     * @return ResultPoint[] containing the Points of a start and end Pattern; entries
     *         are {@code null} where a pattern could not be found.
     */
    private static ResultPoint[] findVerticesAt(BitMatrix matrix, int startRow, int startColumn) {
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        ResultPoint[] result = new ResultPoint[8];
        copyPoints(result, findVertices(matrix, height, width, startRow, startColumn, START_PATTERN), LEFT_ROW_INDICES);
        // try to locate the stop pattern.
        if (result[4] != null) {
            startColumn = (int) result[4].getX();
            startRow = (int) result[4].getY();
        }
        copyPoints(result, findVertices(matrix, height, width, startRow, startColumn, STOP_PATTERN), RIGHT_ROW_INDICES);
        return result;
    }

    /**
     * <p>
     * For each row of a matrix, try to locate segments denoting the beginning or ending of barcode.
     * </p>
     *
     * @param matrix matrix of pixels to search for the pattern
     * @param maxRows max rows to search
     * @param maxCols max columns to search
     * @param startRow index of first row to start row scan from
     * @param startColumn index of start column
     * @param pattern values of pattern of segment column width
     * @return ResultPoint[] containing beginning and ending of the pattern; all entries are null if not found
     */
    private static ResultPoint[] findVertices(BitMatrix matrix, int maxRows, int maxCols, int startRow, int startColumn, int[] pattern) {
        ResultPoint[] result = new ResultPoint[4];
        boolean found = false;
        int[] resultCounter = new int[pattern.length];
        for (; startRow < maxRows; startRow += ROW_STEP) {
            int[] intervals = findGuardPattern(matrix, startColumn, startRow, maxCols, false, pattern, resultCounter);
            if (intervals != null) {
                // move up while the previous row still contains the pattern
                while (startRow > 0) {
                    startRow--;
                    int[] previousResult = findGuardPattern(matrix, startColumn, startRow, maxCols, false, pattern, resultCounter);
                    if (previousResult == null) {
                        startRow++;
                        break;
                    }
                    intervals = previousResult;
                }
                // Found a Pattern.
                result[0] = new ResultPoint(intervals[0], startRow);
                result[1] = new ResultPoint(intervals[1], startRow);
                found = true;
                break;
            }
        }
        int endRow = startRow + 1;
        if (found) { // follow the pattern downwards to find its last row
            int[] firstRowIntervals = new int[]{(int) result[0].getX(), (int) result[1].getX()};
            int skippedRowCount = 0;
            for (; endRow < maxRows; endRow++) {
                int[] intervals = findGuardPattern(matrix, firstRowIntervals[0], endRow, maxCols, false, pattern, resultCounter);
                if (intervals != null && Math.abs(firstRowIntervals[0] - intervals[0]) < MAX_PATTERN_DRIFT
                                && Math.abs(firstRowIntervals[1] - intervals[1]) < MAX_PATTERN_DRIFT) {
                    firstRowIntervals = intervals;
                    // reset skipped row count when the pattern continues in this row
                    skippedRowCount = 0;
                } else {
                    if (skippedRowCount > SKIPPED_ROW_COUNT_MAX) {
                        break;
                    }
                    skippedRowCount++;
                }
            }
            endRow -= skippedRowCount + 1;
            result[2] = new ResultPoint(firstRowIntervals[0], endRow);
            result[3] = new ResultPoint(firstRowIntervals[1], endRow);
        }
        if (endRow - startRow < MIN_BARCODE_WIDTH) {
            // could not calculate the vertices successfully.
            Arrays.fill(result, null);
        }
        return result;
    }

}
