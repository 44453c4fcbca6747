/*
 * Keeps a long both in a PrefsStore and in memory, re-reading the stored value when the in-memory
 * value lags the current wall-clock time by more than EXPIRY_MILLIS.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 时间戳本地缓存
 * 缓存的时间戳距当前时间超过30秒时，重新从本地读取
 */
public class TimestampCache {
    private static final int EXPIRY_MILLIS = 30000;
    private final PrefsStore store;
    private long cachedValue = 0L;

    public TimestampCache() {
        this.store = new PrefsStore(SceneAdSdk.getApplication(), StringCipher.encrypt(""));
    }

    /**
     * 获取缓存时间戳
     */
    public long getCachedValue() {
        // The cached value itself is compared to now: at now=100000 and cached=60000 the gap is
        // 40000 > 30000, so it reloads; the initial 0 forces a read on first call.
        if (System.currentTimeMillis() - cachedValue > EXPIRY_MILLIS) {//缓存时间戳过期
            cachedValue = store.getLong(StringCipher.encrypt(""));
        }

        return cachedValue;
    }

    /**
     * 设置时间戳缓存
     */
    public void setCachedValue(long cachedValue) {
        // The store is written before memory, so a later reload returns this same value.
        store.putLong(StringCipher.encrypt(""), cachedValue);
        this.cachedValue = cachedValue;
    }

    public long getExpiryMillis() {
        return EXPIRY_MILLIS;
    }
}
