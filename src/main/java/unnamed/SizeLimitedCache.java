/*
 * Keeps a size-bounded list of key-value entries ordered from most to least recently used,
 * evicting from the tail whenever the summed entry sizes exceed maxSize. put inserts at the front;
 * get scans the list and moves a hit to the front with a fresh timestamp. removeOlderThan drops
 * entries not touched since a given time. Every removal path except clear without a listener
 * reports the entry to the optional EvictionListener, and a maxSize of zero or less disables the
 * cache.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

/** 固定大小的Cache容器 */
public class SizeLimitedCache<K, V> {
	private int maxSize;
	private LinkedList<CacheEntry<K, V>> entries;
	/**
	 * Holds the sum of the size arguments of the stored entries, not the entry count, unless every
	 * put uses the default size of 1.
	 */
	private int currentSize;
	private EvictionListener<K, V> evictionListener;

	public SizeLimitedCache(int maxSize) {
		this.maxSize = maxSize;
		entries = new LinkedList<CacheEntry<K, V>>();
	}
	
	public void setEvictionListener(EvictionListener<K, V> e) {
		evictionListener = e;
	}
	
	/** 通过键值获得相应的存储对象 */
	public synchronized V get(K key) {
		if (entries == null || maxSize <= 0) {
			return null;
		}

		try {
			while (currentSize > maxSize) {
				CacheEntry<K, V> vi = entries.removeLast();
				if (vi != null) {
					currentSize -= vi.size;
					if (evictionListener != null) {
						evictionListener.onEvict(vi.key, vi.value);
					}
				}
			}

			CacheEntry<K, V> vi = null;
			Iterator<CacheEntry<K, V>> iterator = entries.iterator();
			while (iterator.hasNext()) {
				CacheEntry<K, V> entry = iterator.next();
				// Null keys match only null entries. When a key is stored more than once, the
				// front-most and most recently used entry wins.
				if (entry != null 
						&& ((key == null && entry.key == null) || (key != null && key.equals(entry.key)))) {
					vi = entry;
					break;
				}
			}

			if (vi != null) {
				// 移到队首
				entries.remove(vi);
				entries.add(0, vi);
				vi.timestamp = System.currentTimeMillis();
				return vi.value;
			}
		} catch(Throwable t) {
			com.mob.tools.u1547.〥().ړ(t);
		}
		
		return null;
	}
	
	/** 往容器中添加要储存的对象 */
	public synchronized boolean put(K key, V value, int size) {
		if (entries == null || maxSize <= 0) {
			return false;
		}
		
		try {
			CacheEntry<K, V> vi = new CacheEntry<K, V>();
			vi.key = key;
			vi.value = value;
			vi.timestamp = System.currentTimeMillis();
			vi.size = size;

			// A duplicate key is not replaced, only added again at the front. Example with maxSize
			// 3: putting sizes 2 and then 2 makes currentSize 4, so the older entry is evicted and
			// 2 remains. An entry larger than maxSize evicts itself, yet put still returns true.
			entries.add(0, vi);
			currentSize += size;

			while (currentSize > maxSize) {
				vi = entries.removeLast();
				if (vi != null) {
					currentSize -= vi.size;
					if (evictionListener != null) {
						evictionListener.onEvict(vi.key, vi.value);
					}
				}
			}
			
			return true;
		} catch (Throwable t) {
			com.mob.tools.u1547.〥().ړ(t);
		}
		
		return false;
	}
	
	/** 删除时间超过指定时间的缓存元素 */
	public synchronized void removeOlderThan(long timestamp) {
		if (entries == null || maxSize <= 0) {
			return;
		}

		// Walks from the tail by index so that each removal does not shift entries that are still
		// to be checked.
		for (int i = entries.size() - 1; i >= 0; i--) {
			if (entries.get(i).timestamp < timestamp) {
				CacheEntry<K, V> vi = entries.remove(i);
				if (vi != null) {
					currentSize -= vi.size;
					if (evictionListener != null) {
						evictionListener.onEvict(vi.key, vi.value);
					}
				}
			}
		}

		while (currentSize > maxSize) {
			CacheEntry<K, V> vi = entries.removeLast();
			if (vi != null) {
				currentSize -= vi.size;
				if (evictionListener != null) {
					evictionListener.onEvict(vi.key, vi.value);
				}
			}
		}
		
		return;
	}
	
	public synchronized boolean put(K key, V value) {
		return put(key, value, 1);
	}
	
	/** 清空容器 */
	public synchronized void clear() {
		if (entries == null || maxSize <= 0) {
			return;
		}
		
		// Without a listener the list is emptied at once; with one, entries are evicted from the
		// tail first so the listener sees each of them.
		if (evictionListener == null) {
			entries.clear();
		} else {
			while(entries.size() > 0) {
				CacheEntry<K, V> vi = entries.removeLast();
				if (vi != null) {
					currentSize -= vi.size;
					if (evictionListener != null) {
						evictionListener.onEvict(vi.key, vi.value);
					}
				}
			}
		}
		currentSize = 0;
	}
	
	public synchronized int getCurrentSize() {
		return currentSize;
	}
	
	/** 这个类是用来存储对象的键值及其生存时间和占用空间的大小信息 */
	private class CacheEntry<K, V> {
		public K key;
		public V value;
		private long timestamp;
		private int size;
	}
	
	public interface EvictionListener<K, V> {
		public void onEvict(K k, V v);
	}
}
