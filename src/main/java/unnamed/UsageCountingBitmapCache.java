/*
 * Extends LimitedMemoryCache with a per-bitmap read count kept in a synchronized map. put starts a
 * count at 0 when the base class accepts the bitmap, get increments it on each hit, and remove and
 * clear drop entries. When the base class needs space it calls removeNext, which picks the bitmap
 * with the lowest count. The size of each bitmap is its row bytes times its height, and the base
 * class holds bitmaps through weak references.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Cache to Map between {@link String} and {@link Bitmap}. Counts how often each bitmap is read and, when
 * something has to be evicted, removes the least used one.
 */
public class UsageCountingBitmapCache extends LimitedMemoryCache {

    /**
     * Keys are the Bitmap objects themselves, so two cache keys that share one bitmap share one
     * count.
     */
    private final Map<Bitmap, Integer> usageCounts = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    public UsageCountingBitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void clear() {
        usageCounts.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String key) {
        Bitmap result = super.get(key);

        if (result != null) {
            Integer usageCount = usageCounts.get(result);
            // Only bitmaps registered by put are counted; a hit without an entry leaves the map
            // unchanged.
            if (usageCount != null) {
                usageCounts.put(result, Integer.valueOf(usageCount.intValue() + 1));
            }
        }

        return result;
    }

    @Override
    public Bitmap remove(String key) {
        // The bitmap is looked up first so that its count can be dropped before the base class
        // removes the key.
        Bitmap value = super.get(key);
        if (value != null) {
            usageCounts.remove(value);
        }
        return super.remove(key);
    }

    @Override
    protected Bitmap removeNext() {
        Set<Map.Entry<Bitmap, Integer>> set = usageCounts.entrySet();
        Bitmap leastUsedValue = null;
        Integer smallestUsage = null;
        // Iterating a synchronized map's entry set requires holding the map's lock. On a tie the
        // first entry found wins, and an empty map returns null.
        synchronized (usageCounts) {
            for (Map.Entry<Bitmap, Integer> entry : set) {
                if (leastUsedValue == null) {
                    leastUsedValue = entry.getKey();
                    smallestUsage = entry.getValue();
                } else {
                    Integer lastValueUsage = entry.getValue();
                    if (lastValueUsage < smallestUsage) {
                        smallestUsage = lastValueUsage;
                        leastUsedValue = entry.getKey();
                    }
                }
            }
        }
        usageCounts.remove(leastUsedValue);
        return leastUsedValue;
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap bitmap) {
        return new WeakReference<Bitmap>(bitmap);
    }

    @Override
    protected int getSize(Bitmap bitmap) {
        // For example, a 100 by 50 bitmap with 400 bytes per row gives 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (super.put(key, value)) {
            usageCounts.put(value, 0);
            return true;
        }
        return false;
    }
}
