package unnamed;

import android.graphics.Bitmap;

/**
 * 处理 {@link android.graphics.Bitmap} 的处理类。
 */
public interface BitmapProcessor {
    /**
     * 处理Bitmap
     * @param bitmap 原Bitmap
     * @return 处理后的数据
     */
    Bitmap process(Bitmap bitmap);
}
