/*
 * Decodes PDF417 barcodes through the ZXing Reader interface, for one code or several. A shared
 * private decode runs the detector, then decodes each set of result points with the scanning
 * decoder, passing a codeword width range estimated from those points. Each decode becomes a
 * Result with error-correction level and optional extra metadata. The single-code path returns the
 * first result, and the multiple path turns format and checksum errors into NotFoundException.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements Reader, MultiCodeReader {
    /**
     * Typed zero-length array passed to toArray so the list is returned as Result[].
     */
    private static final Result[] EMPTY_RESULT_ARRAY = new Result[0];

    /**
     * Intentionally empty: the reader keeps no state between calls.
     */
    @Override
    public void reset() {
    }

    /**
     * Builds one Result per detected point set; an exception from any set aborts the whole call.
     * Points 4 to 7 go to the scanning decoder as the symbol corners.
     */
    private static Result[] decode(BinaryBitmap image, Map<DecodeHintType, ?> map, boolean multiple) throws NotFoundException, FormatException, ChecksumException {
        List results = new ArrayList();
        PDF417DetectorResult detectorResult = Pdf417Detector.detect(image, map, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5], points[6], points[7], getMinCodewordWidth(points), getMaxCodewordWidth(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // Extra metadata is attached only when the decoder supplied it.
            PDF417ResultMetadata pdfResultMeta = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdfResultMeta != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdfResultMeta);
            }
            results.add(result);
        }
        return (Result[]) results.toArray(EMPTY_RESULT_ARRAY);
    }

    /**
     * A missing point yields 0, so it never wins the max in getMaxCodewordWidth.
     */
    private static int getMaxWidth(ResultPoint p1, ResultPoint p2) {
        if (p1 == null || p2 == null) {
            return 0;
        }
        return (int) Math.abs(p1.getX() - p2.getX());
    }

    /**
     * Takes the smallest of four horizontal spans, two of them scaled by 17/18 with integer
     * division: a span of 36 becomes 34, and one of 20 becomes 18.
     */
    private static int getMinCodewordWidth(ResultPoint[] points) {
        return Math.min(Math.min(getMinWidth(points[0], points[4]), (getMinWidth(points[6], points[2]) * 17) / 18), Math.min(getMinWidth(points[1], points[5]), (17 * getMinWidth(points[7], points[3])) / 18));
    }

    /**
     * A missing point yields Integer.MAX_VALUE, so it never wins the min in getMinCodewordWidth.
     */
    private static int getMinWidth(ResultPoint p1, ResultPoint p2) {
        if (p1 == null || p2 == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(p1.getX() - p2.getX());
    }

    /**
     * Mirrors getMinCodewordWidth with the largest of the same four spans, using the same 17/18
     * scaling on the 6–2 and 7–3 pairs.
     */
    private static int getMaxCodewordWidth(ResultPoint[] points) {
        return Math.max(Math.max(getMaxWidth(points[0], points[4]), (getMaxWidth(points[6], points[2]) * 17) / 18), Math.max(getMaxWidth(points[1], points[5]), (17 * getMaxWidth(points[7], points[3])) / 18));
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> map) throws NotFoundException {
        // Multi-code decoding exposes only NotFoundException, so format and checksum failures are
        // rethrown as not-found.
        try {
            return decode(image, map, true);
        } catch (FormatException | ChecksumException e) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> map) throws NotFoundException, FormatException, ChecksumException {
        // Runs the detector with multiple set to false, then takes the first result; an empty
        // array or a null first entry means no code was found.
        Result[] results = decode(image, map, false);
        if (results.length == 0 || results[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results[0];
    }
}
