/*
 * A size-limited bitmap memory cache on Universal Image Loader's LimitedMemoryCache that evicts in
 * insertion order. put records each accepted bitmap in bitmapList, and when the base class needs
 * room it calls removeNext, which drops the oldest entry. remove and clear keep the list in step
 * with the base cache.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SizedBitmapCache extends LimitedMemoryCache {

    private final List<Bitmap> bitmapList = Collections.synchronizedList(new LinkedList<Bitmap>());

    public SizedBitmapCache(int sizeLimit) {
        super(sizeLimit);
    }

    @Override
    public void clear() {
        bitmapList.clear();
        super.clear();
    }

    @Override
    public Bitmap remove(String key) {
        // The bitmap is looked up before the base removal so that its entry in the list can still
        // be found and dropped.
        Bitmap bitmap = super.get(key);
        if (bitmap != null) {
            bitmapList.remove(bitmap);
        }

        return super.remove(key);
    }

    @Override
    protected Bitmap removeNext() {
        return bitmapList.remove(0);
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    @Override
    protected int getSize(Bitmap value) {
        // The byte size is row bytes times height; for example, a 100x50 ARGB_8888 bitmap gives
        // 400 * 50 = 20000.
        return (value.getRowBytes() * value.getHeight());
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean put(String key, Bitmap value) {
        // Only bitmaps the base class accepts are tracked, so the list never holds one that it
        // rejected.
        if (super.put(key, value)) {
            bitmapList.add(value);
            return true;
        }
        return false;
    }
}
