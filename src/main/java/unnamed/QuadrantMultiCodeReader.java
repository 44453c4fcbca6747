/*
 * Finds several barcodes in one image by running a single-code ZXing Reader, then running it again
 * on the strips left of, above, right of and below the points of each code it finds.
 * decodeRecursive carries the shared result list and the crop's offset from the full image. That
 * offset lets translateResult move each new result's points back into full-image coordinates.
 * Results are kept once per text, and an image with no code at all ends in NotFoundException.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class QuadrantMultiCodeReader implements MultiCodeReader {
    /**
     * Minimum size in pixels of a margin beside a found code for it to be searched again.
     */
    private static final int MIN_DIMENSION = 100;
    /**
     * Maximum recursion depth.
     */
    private static final int MAX_DEPTH = 4;
    /**
     * Only a type hint for toArray, which allocates a new array whenever the list is non-empty.
     */
    static final Result[] EMPTY_RESULTS = new Result[0];
    private final Reader delegate;

    public QuadrantMultiCodeReader(Reader delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the same Result when it has no points. Otherwise it builds a copy with every
     * non-null point shifted, e.g. (20, 30) in a strip cropped at x 350 becomes (370, 30); null
     * slots stay null and metadata is copied.
     */
    private static Result translateResult(Result result, int offsetX, int offsetY) {
        ResultPoint[] oldResultPoints = result.getResultPoints();
        if (oldResultPoints == null) {
            return result;
        }
        ResultPoint[] newResultPoints = new ResultPoint[oldResultPoints.length];
        for (int point_index = 0; point_index < oldResultPoints.length; point_index++) {
            ResultPoint oldResultPoint = oldResultPoints[point_index];
            if (oldResultPoint != null) {
                ResultPoint newResultPoint = new ResultPoint(oldResultPoint.getX() + offsetX, oldResultPoint.getY() + offsetY);
                newResultPoints[point_index] = newResultPoint;
            }
        }
        Result newResult = new Result(result.getText(), result.getRawBytes(), result.getNumBits(), newResultPoints, result.getBarcodeFormat(), result.getTimestamp());
        newResult.putAllMetadata(result.getResultMetadata());
        return newResult;
    }

    private void decodeRecursive(BinaryBitmap image,
                                 Map<DecodeHintType, ?> hints,
                                 List<Result> resultList,
                                 int offsetX,
                                 int offsetY,
                                 int depth) {
        // Depth starts at 0, so at most five levels are decoded, and each level can spawn up to
        // four crops.
        if (depth > MAX_DEPTH) return;
        Result result;
        try {
            result = delegate.decode(image, hints);
        } catch (ReaderException ignored) {
            // A crop with no readable code ends only this branch.
            return;
        }
        // Overlapping strips often see the same code again; matching on text keeps only its first
        // result, though the search still goes on from its points.
        boolean alreadyFound = false;
        for (Result existingResult : resultList) {
            if (existingResult.getText().equals(result.getText())) {
                alreadyFound = true;
                break;
            }
        }
        if (!alreadyFound) {
            resultList.add(translateResult(result, offsetX, offsetY));
        }
        // Margins are measured with the points relative to the current image
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length == 0)
            return;
        int width = image.getWidth();
        int height = image.getHeight();
        // Starting the minimums at the image size and the maximums at 0 lets the first non-null
        // point set all four.
        float minX = width;
        float minY = height;
        float maxX = 0.0f;
        float maxY = 0.0f;
        for (ResultPoint point : points) {
            if (point == null)
                continue;

            float x = point.getX();
            float y = point.getY();
            if (x < minX) {
                minX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y > maxY) {
                maxY = y;
            }
        }
        // E.g. with width 600 and points from x 250 to 350, the left strip is 0..250 and the right
        // strip starts at 350 with width 250, its offset raised by 350. Strips span the full
        // height or width, so they overlap.
        if (minX > MIN_DIMENSION) {
            decodeRecursive(image.crop(0, 0, (int) minX, height), hints, resultList, offsetX, offsetY, depth + 1);
        }
        if (minY > MIN_DIMENSION) {
            decodeRecursive(image.crop(0, 0, width, (int) minY), hints, resultList, offsetX, offsetY, depth + 1);
        }
        if (maxX < width - MIN_DIMENSION) {
            decodeRecursive(image.crop((int) maxX, 0, width - (int) maxX, height), hints, resultList, offsetX + (int) maxX, offsetY, depth + 1);
        }
        if (maxY < height - MIN_DIMENSION) {
            decodeRecursive(image.crop(0, (int) maxY, width, height - (int) maxY), hints, resultList, offsetX, offsetY + (int) maxY, depth + 1);
        }
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        List<Result> results = new ArrayList<>();
        decodeRecursive(image, hints, results, 0, 0, 0);
        // An empty search throws instead of returning an empty array.
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(EMPTY_RESULTS);
    }
}
