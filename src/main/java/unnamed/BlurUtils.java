/*
 * Blurs a bitmap with the stack-blur library's NativeBlurProcess, creating a new processor for
 * each call.
 */
package unnamed;

import android.graphics.Bitmap;

import com.enrique.stackblur.NativeBlurProcess;

public class BlurUtils {
    public static Bitmap blurBitmap(Bitmap bitmap, int radius){
        return new NativeBlurProcess().blur(bitmap, radius);
    }
}
