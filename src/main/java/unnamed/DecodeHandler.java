/*
 * Decodes camera frames with ZXing on the thread of this handler's looper and posts each outcome
 * to a separate result handler. A message with what 5 carries the frame bytes, with width in arg1
 * and height in arg2; what 6 stops decoding. Each frame may be rotated, is turned into a luminance
 * source by the CameraSource, and is then tried against up to three binarized images. The handler
 * then reports what 1 with the Result, or what 2 when nothing was found.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;

import java.io.ByteArrayOutputStream;
import java.util.Map;

final class DecodeHandler extends Handler {

    private final com.google.zxing.MultiFormatReader reader;
    private final Handler resultHandler;
    private final CameraSource cameraSource;
    /**
     * Cleared by the stop message; after that every later message is dropped, even if already
     * queued.
     */
    private boolean running = true;
    private boolean returnBitmap;

    /**
     * The hints are set on the reader once and reused for every frame.
     */
    DecodeHandler(CameraSource cameraSource, Handler resultHandler, Map<DecodeHintType, Object> hints, boolean returnBitmap) {
        this.cameraSource = cameraSource;
        this.resultHandler = resultHandler;
        this.returnBitmap = returnBitmap;
        this.reader = new com.google.zxing.MultiFormatReader();
        this.reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message == null || !running) {
            return;
        }
        switch (message.what) {
            case 5:
                decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
                return;
            case 6:
                running = false;
                // Quits the looper of the current thread, which is the thread this handler runs
                // on, so no further messages are handled.
                Looper.myLooper().quit();
                return;
            default:
                return;
        }
    }

    private void decodeFrame(byte[] frame, int width, int height) {
        if (cameraSource.isRotated()) {
            // rotate the frame by 90 degrees and swap its dimensions
            byte[] rotated = new byte[frame.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixel (x, y) moves to row x, column height-1-y, a clockwise turn. For
                    // example, with width 4 and height 2, pixel (0,0) lands at index 1 and pixel
                    // (3,0) lands at index 7.
                    rotated[(((x * height) + height) - y) - 1] = frame[(y * width) + x];
                }
            }
            frame = rotated;
            int store = width;
            width = height;
            height = store;
        }
        com.google.zxing.BinaryBitmap bitmap;
        // The source may be null, for example when the CameraSource cannot build one. In that case
        // no decode is tried and a failure message is sent.
        com.google.zxing.PlanarYUVLuminanceSource source = cameraSource.buildLuminanceSource(frame, width, height);
        com.google.zxing.Result zxingResult = null;
        if (source != null) {
            bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.u808(source));
            zxingResult = decodeWith(bitmap);
            if (zxingResult == null) {
                bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.u1503(source));
                zxingResult = decodeWith(bitmap);
            }
            if (zxingResult == null) {
                // last attempt on the inverted image
                bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.u1503(new InvertedLuminanceSource(source)));
                zxingResult = decodeWith(bitmap);
            }
            // Resets the reader after every attempt, whether it succeeded or not, so that no state
            // carries over to the next frame.
            reader.reset();
        }
        Handler handler = resultHandler;
        if (zxingResult != null) {
            com.google.zxing.ResultPoint[] points = zxingResult.getResultPoints();
            PointF[] pointFS = new PointF[points.length];
            int index = 0;
            for (com.google.zxing.ResultPoint point : points) {
                pointFS[index] = new PointF(point.ᕇ(), point.ݩ());
                index++;
            }

            if (handler != null) {
                // The Result travels as the message obj. The bundle stays empty unless a thumbnail
                // was requested.
                Message message = Message.obtain(handler, 1, zxingResult);
                Bundle bundle = new Bundle();
                if (returnBitmap) {
                    attachBitmap(source, bundle);
                }
                message.setData(bundle);
                message.sendToTarget();
            }
        } else if (handler != null) {
            Message.obtain(handler, 2).sendToTarget();
        }
    }

    private com.google.zxing.Result decodeWith(com.google.zxing.BinaryBitmap bitmap) {
        try {
            // Only NotFoundException is mapped to null, which lets the caller fall through to the
            // next binarizer. Any other exception escapes handleMessage.
            return reader.ݩ(bitmap);
        } catch (NotFoundException e) {
            return null;
        }
    }

    private static void attachBitmap(com.google.zxing.PlanarYUVLuminanceSource source, Bundle bundle) {
        // Builds an ARGB bitmap with a row stride equal to its width, then stores it as JPEG bytes
        // at quality 50 under the barcode_bitmap key.
        int[] pixels = source.renderThumbnail();
        int width = source.ፂ();
        int height = source.ῦ();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        bundle.putByteArray("barcode_bitmap", baos.toByteArray());
        // The cast to float keeps the fraction; for example, 240 and 480 give 0.5 instead of 0.
        bundle.putFloat("barcode_scaled_factor", ((float) width) / source.τ());
    }
}
