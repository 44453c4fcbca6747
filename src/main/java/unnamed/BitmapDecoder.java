package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

/**
 * A bitmaps decoder.
 */
public interface BitmapDecoder {

    /**
     * Decodes a bitmap for the given request.
     *
     * @param imageRequest request to decode
     * @return Result Bitmap object
     * @throws IOException in case of I/O error
     */
    Bitmap decode(ImageDecodingInfo imageRequest) throws IOException;
}
