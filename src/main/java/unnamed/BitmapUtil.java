/*
 * Decodes the resource at full size and then resizes it, so the full and scaled bitmaps both exist
 * for a moment.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /**
     * Decodes a bitmap resource and scales it to the given width, keeping its aspect ratio.
     */
    public static Bitmap decodeScaledBitmap(Resources res, int resId, int width) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        if (bitmap == null || width <= 0 || bitmap.getWidth() == width) {
            return bitmap;
        }
        // The height follows the width ratio: 200x100 scaled to width 50 gives round(100 * 0.25) =
        // 25. The floor of 1 avoids a zero height, which createScaledBitmap rejects.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
