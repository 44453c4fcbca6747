/*
 * Bitmap memory cache with least-recently-used eviction on top of LimitedMemoryCache. bitmapMap
 * mirrors the keys the parent holds, kept in access order. get, put, remove and clear update both
 * maps, and removeNext gives up the eldest key when the parent needs room.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapLruCache extends LimitedMemoryCache
{

    private static final int INITIAL_CAPACITY = 10;
    private static final float LOAD_FACTOR = 1.1f;

    /**
     * Access order (third argument true) moves each read or write to the end, so iteration begins
     * at the least recently used key.
     */
    private final Map<String, Bitmap> bitmapMap = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(
            INITIAL_CAPACITY, LOAD_FACTOR, true));


    public BitmapLruCache(int maxSize)
    {
        super(maxSize);
    }

    @Override
    public void clear()
    {
        bitmapMap.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String id)
    {
        // The result is ignored; this lookup only refreshes the position of id in access order.
        bitmapMap.get(id);
        return super.get(id);
    }

    @Override
    public Bitmap remove(String key)
    {
        bitmapMap.remove(key);
        return super.remove(key);
    }

    @Override
    protected Bitmap removeNext()
    {
        // Iterating a synchronized map requires holding its lock; the method yields null when the
        // map is empty.
        synchronized (bitmapMap)
        {
            Bitmap bitmap = null;
            Iterator<Map.Entry<String, Bitmap>> iterator = bitmapMap.entrySet().iterator();
            if (iterator.hasNext())
            {
                Map.Entry<String, Bitmap> entry = iterator.next();
                bitmap = entry.getValue();
                iterator.remove();
            }
            return bitmap;
        }
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value)
    {
        return new WeakReference<>(value);
    }

    @Override
    protected int getSize(Bitmap value)
    {
        // Row bytes times height, e.g. 400 × 100 = 40000 bytes.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public boolean put(String key, Bitmap value)
    {
        if (super.put(key, value))
        {
            bitmapMap.put(key, value);
            return true;
        }
        return false;
    }
}
