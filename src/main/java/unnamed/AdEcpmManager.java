/*
 * Works out an expected revenue (eCPM) figure for each ad load and keeps a daily running total of
 * it. handleLoader passes a loader's position type, source, position id and eCPM through loadEcpm
 * into resolveEcpm. resolveEcpm uses the loader's own value when it is nonzero; otherwise it looks
 * one up in two maps built from a fetched EcpmConfig, fetching the config first when the lookup
 * misses. The resolved value reaches accumulateEcpm, which updates the day's show count, eCPM sum
 * and derived ARPU under a write lock and saves them to MMKV. The single instance restores the
 * saved totals when it is created.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.controller.AdConfigController;
import com.obraren.sceneadsdk.adcore.ad.data.EcpmConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.utils.DateTimeUtils;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预期收益管理类
 */
public class AdEcpmManager implements AdListener {

    private static final String LOG_TAG = StringCipher.decrypt("");
    private static final String configKey = StringCipher.decrypt("");
    private static final String lastShowDateKey = StringCipher.decrypt("");
    private static final String ecpmCacheKey = StringCipher.decrypt("");
    private static final String firstShowKey = StringCipher.decrypt("");

    /**
     * Maps a source name to a map of position id to eCPM string. processConfig fills it and
     * getCachedEcpm checks it first; entries are added or overwritten by each config but never
     * removed.
     */
    private final Map<String, Map<String, String>> sourceEcpmMap = new HashMap<>();
    /**
     * Maps a position type (the level) to an eCPM string and is used when sourceEcpmMap has no
     * match. The first value seen for a type is kept across all later configs.
     */
    private final Map<Integer, String> positionEcpmMap = new HashMap<>();
    /**
     * Only accumulateEcpm takes this lock, and only its write side, so concurrent calls update the
     * counters one at a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Stays -1 until a config fetch succeeds. After that it is 0, or the fetch time when the fetch
     * passed the 12:12 check in onSuccess; getCachedEcpm considers a daily reload only once this
     * is not -1.
     */
    private long lastRefreshTime = -1L;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringCipher.decrypt(""), Locale.getDefault());
    private final MMKV storage = MmkvUtils.getMmkv(StringCipher.decrypt(""));
    /**
     * The daily counters are reset when cacheDate is not today and are written back to storage
     * after each accumulation.
     */
    private int showCount = 0;
    private BigDecimal accumulativeEcpm;
    private BigDecimal accumulativeArpu;
    private String cacheDate;

    /**
     * The nested holder is initialised on the first getInstance call, so the constructor and its
     * storage read run once, lazily, under the JVM's class-initialisation locking.
     */
    private static class SingletonHolder {
        private static final AdEcpmManager INSTANCE = new AdEcpmManager();
    }

    /**
     * 根据层级、媒体、代码位获取预期收益值
     *
     * @param level  层级
     * @param source 媒体
     * @param codeId 代码位
     * @return 预期收益
     */
    private BigDecimal getCachedEcpm(int level, String source, String codeId, boolean isLoadConfig) {
        // When isLoadConfig is set and no config is loaded yet, this starts a fetch and returns
        // null at once instead of waiting; only getEcpm asks for this.
        if (isLoadConfig) {
            if (sourceEcpmMap.isEmpty() && positionEcpmMap.isEmpty()) {
                refreshConfig();
                return null;
            }
        }
        // Reloads once per day after midday: the last refresh must fall on another day, and the
        // clock must show hour >= 12 and minute >= 12, so 14:30 qualifies but 14:05 does not. The
        // reload is asynchronous, so this call still answers from the current maps.
        if (lastRefreshTime != -1
                && !DateTimeUtils.isSameDay(lastRefreshTime, System.currentTimeMillis())
                && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12
                && Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
            refreshConfig();
        }
        // A match on both source and position id wins; otherwise the value for the position type
        // is used, and null comes back when neither matches. new BigDecimal throws
        // NumberFormatException if the stored string is not a number.
        if (!sourceEcpmMap.isEmpty()) {
            if (sourceEcpmMap.containsKey(source)) {
                Map<String, String> positionMap = sourceEcpmMap.get(source);
                if (positionMap != null) {
                    String ecpm = positionMap.get(codeId);
                    if (ecpm != null) {
                        return new BigDecimal(ecpm);
                    }
                }
            }
        }
        if (!positionEcpmMap.isEmpty()) {
            if (positionEcpmMap.containsKey(level)) {
                String ecpm = positionEcpmMap.get(level);
                if (ecpm != null) {
                    return new BigDecimal(ecpm);
                }
            }
        }
        return null;
    }

    /**
     * Compares against today's date in the same format used when cacheDate is saved; an empty or
     * null date counts as not today.
     */
    private boolean isToday(String cacheDate) {
        if (TextUtils.isEmpty(cacheDate)) {
            return false;
        }
        return cacheDate.equals(dateFormat.format(System.currentTimeMillis()));
    }

    private void accumulateEcpm(String codeId, EcpmCallback callback, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(LOG_TAG, StringCipher.decrypt("") + codeId);
            LogUtils.logd(LOG_TAG, StringCipher.decrypt("") + ecpm);
            // A new day, or no saved date at all, starts the counters from zero before this show
            // is added.
            if (!isToday(cacheDate)) {
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }
            LogUtils.logd(LOG_TAG, StringCipher.decrypt("") + showCount);
            LogUtils.logd(LOG_TAG, StringCipher.decrypt("") + accumulativeEcpm.toString());
            LogUtils.logd(LOG_TAG, StringCipher.decrypt("") + accumulativeArpu.toString());
            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            LogUtils.logd(LOG_TAG, StringCipher.decrypt("") + showCount);
            LogUtils.logd(LOG_TAG, StringCipher.decrypt("") + accumulativeEcpm.toString());
            // ARPU is the running eCPM sum * 100 / 1000, kept to 3 decimals and rounded up. For
            // example, a sum of 1.2345 gives 123.45 / 1000 = 0.12345, which is reported as 0.124.
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(LOG_TAG, StringCipher.decrypt("") + arpu.toString());
            // The callback hears the new ARPU only when isFirstShowToday holds and the value
            // differs from the previous one. compareTo treats 1.25 and 1.250 as equal, so a change
            // in scale alone does not count.
            if (isFirstShowToday()) {
                LogUtils.logd(LOG_TAG, StringCipher.decrypt(""));
                if (arpu.compareTo(accumulativeArpu) != 0) {
                    LogUtils.logd(LOG_TAG, StringCipher.decrypt(""));
                    if (callback != null) {
                        callback.onResult(arpu.toString());
                    }
                }
            } else {
                LogUtils.logd(LOG_TAG, StringCipher.decrypt(""));
            }
            LogUtils.logd(LOG_TAG, StringCipher.decrypt(""));
            // The new ARPU is stored even when no callback fired, so the next comparison is made
            // against this show's ARPU.
            accumulativeArpu = arpu;
            cacheDate = dateFormat.format(System.currentTimeMillis());
            // The totals are saved after every show so the constructor can restore the day's
            // figures after a restart.
            String s = EcpmCacheData.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString(), cacheDate);
            storage.putString(ecpmCacheKey, s);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Records today's date on the very first call and returns true. Afterwards it returns true
     * only while today matches that stored date, which this method never rewrites.
     */
    private boolean isFirstShowToday() {
        String todayDate = storage.getString(lastShowDateKey, null);
        if (TextUtils.isEmpty(todayDate)) {
            storage.putString(lastShowDateKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return todayDate.equals(dateFormat.format(System.currentTimeMillis()));
    }

    private void loadEcpm(final int level, final String source, final String codeId, double ecpm, final EcpmCallback callback) {
        // The callback may run later, after a config fetch, so accumulation happens whenever
        // resolveEcpm answers.
        resolveEcpm(level, source, codeId, ecpm, result -> accumulateEcpm(codeId, callback, result));
    }

    /**
     * Fetches the eCPM config and merges it into the two maps. The listener, if one is given, gets
     * onSuccess(200) after a merge, or onFail when no config is available.
     */
    private void requestEcpmConfig(RequestCallback<Integer> listener) {
        AdConfigController.getInstance(SceneAdSdk.getApplication()).fetchEcpmConfig(new RequestCallback<EcpmConfig>() {
            @Override
            public void onFail(String errorMsg) {
                // On a fetch failure this falls back to the last config saved by onSuccess; with
                // no saved copy, or one that parses to null, the listener is told of the failure.
                String cacheData = storage.getString(StringCipher.decrypt(""), null);
                if (!TextUtils.isEmpty(cacheData)) {
                    EcpmConfig config = JSON.parseObject(cacheData, EcpmConfig.class);
                    if (config != null) {
                        processConfig(config);
                        return;
                    }
                }
                processConfig(null);
            }

            @Override
            public void onSuccess(EcpmConfig ecpmConfig) {
                processConfig(ecpmConfig);
                storage.putString(StringCipher.decrypt(""), JSON.toJSONString(ecpmConfig));
                // Setting 0 marks that a fetch succeeded; the real time is kept only when the
                // 12:12 check passes, which mirrors the daily reload condition in getCachedEcpm.
                lastRefreshTime = 0L;
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12
                        && Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
                    lastRefreshTime = System.currentTimeMillis();
                }
            }

            // A null config means there is no data at all: report failure and leave the maps
            // untouched.
            private void processConfig(EcpmConfig ecpmConfig) {
                if (ecpmConfig == null) {
                    if (listener != null) {
                        listener.onFail(StringCipher.decrypt(""));
                    }
                    return;
                }
                final EcpmConfig finalConfig = ecpmConfig;
                if (finalConfig.sourceEcpmList != null) {
                    // Copying into a ConcurrentSkipListSet orders the entries by their natural
                    // ordering and keeps only one of any entries that compare equal, so the
                    // iteration order decides which value wins below.
                    ConcurrentSkipListSet<EcpmConfig.SourceEcpm> cacheSet = new ConcurrentSkipListSet<>(finalConfig.sourceEcpmList);
                    for (EcpmConfig.SourceEcpm bean : cacheSet) {
                        if (bean == null) {
                            continue;
                        }
                        if (bean.source == null) {
                            continue;
                        }
                        Map<String, String> positionMap;
                        // The unconditional put after this branch means the last entry in
                        // iteration order wins for a repeated source and position id. A source not
                        // yet present starts with a fresh map.
                        if (sourceEcpmMap.containsKey(bean.source)) {
                            positionMap = sourceEcpmMap.get(bean.source);
                            if (positionMap == null) {
                                positionMap = new HashMap<>();
                                sourceEcpmMap.put(bean.source, positionMap);
                            }
                            if (!positionMap.containsKey(bean.positionId)) {
                                positionMap.put(bean.positionId, bean.ecpm);
                            }
                        } else {
                            positionMap = new HashMap<>();
                            sourceEcpmMap.put(bean.source, positionMap);
                        }
                        positionMap.put(bean.positionId, bean.ecpm);
                    }
                }
                if (finalConfig.positionEcpmList != null) {
                    ConcurrentSkipListSet<EcpmConfig.PositionEcpm> cacheSet = new ConcurrentSkipListSet<>(finalConfig.positionEcpmList);
                    for (EcpmConfig.PositionEcpm bean : cacheSet) {
                        // Unlike the source map, the first value for a position type is kept,
                        // including one that came from an earlier config.
                        if (!positionEcpmMap.containsKey(bean.positionType)) {
                            positionEcpmMap.put(bean.positionType, bean.ecpm);
                        }
                    }
                }
                if (listener != null) {
                    listener.onSuccess(200);
                }
            }
        });
    }

    public static AdEcpmManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public int getKey() {
        return 10;
    }

    @Override
    public void handleLoader(AdLoader adLoader, EcpmCallback callback) {
        // A null loader is ignored and the callback is not called.
        if (adLoader == null) {
            return;
        }
        int level = adLoader.getPositionType();
        String source = adLoader.getSource().getSourceType();
        String codeId = adLoader.getPositionId();
        double ecpm = adLoader.getEcpm();
        loadEcpm(level, source, codeId, ecpm, callback);
    }

    @Override
    public void handleFinish(EcpmCallback callback) {

    }

    /**
     * 根据层级、媒体、代码位获取预期收益值
     *
     * @param level      层级
     * @param source     媒体
     * @param positionId 代码位
     * @param ecpm       预期收益
     * @param callback   回调
     */
    public void resolveEcpm(int level, String source, String positionId, double ecpm, BigDecimalCallback callback) {
        // A zero eCPM from the loader means it has no value of its own; a nonzero value is passed
        // through unchanged via BigDecimal.valueOf.
        if (ecpm == 0) {
            BigDecimal cachedEcpm = getCachedEcpm(level, source, positionId, false);
            if (cachedEcpm != null) {
                callback.onEcpmResult(cachedEcpm);
                return;
            }
            // On a cache miss this fetches the config and looks up once more. A fetch failure or a
            // second miss answers 0 rather than null.
            requestEcpmConfig(new RequestCallback<Integer>() {
                @Override
                public void onFail(String errorMsg) {
                    callback.onEcpmResult(BigDecimal.valueOf(0));
                }

                @Override
                public void onSuccess(Integer successCode) {
                    BigDecimal cachedEcpm1 = getCachedEcpm(level, source, positionId, false);
                    if (cachedEcpm1 != null) {
                        callback.onEcpmResult(cachedEcpm1);
                    } else {
                        callback.onEcpmResult(BigDecimal.valueOf(0));
                    }
                }
            });
        } else {
            callback.onEcpmResult(BigDecimal.valueOf(ecpm));
        }
    }

    /**
     * Synchronous lookup that returns null when nothing matches. It also returns null when no
     * config is loaded yet, and in that case it starts a fetch for later calls.
     */
    public BigDecimal getEcpm(int level, String source, String positionId) {
        return getCachedEcpm(level, source, positionId, true);
    }

    /**
     * Fetches and merges the config with no listener, so the result is seen only through later
     * lookups.
     */
    public void refreshConfig() {
        requestEcpmConfig(null);
    }

    /**
     * 获取当前累计的Arpu值
     *
     * @return 当前累计的Arpu值
     */
    public BigDecimal getAccumulativeArpu() {
        // Read without the lock. It holds the last ARPU computed by accumulateEcpm or restored
        // from storage, and the constructor makes sure it is not null.
        return accumulativeArpu;
    }

    private AdEcpmManager() {
        // Restores the saved counters. Missing data, or data that parses to null, leaves both
        // totals at zero through the checks below.
        String cacheData = storage.getString(StringCipher.decrypt(""), null);
        if (!TextUtils.isEmpty(cacheData)) {
            EcpmCacheData data = JSON.parseObject(cacheData, EcpmCacheData.class);
            if (data != null) {
                showCount = data.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(data.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(data.accumulativeArpu);
                cacheDate = data.cacheDate;
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * Receives the resolved eCPM; resolveEcpm always passes a non-null value.
     */
    public interface BigDecimalCallback {
        void onEcpmResult(BigDecimal ecpmValue);
    }

    /**
     * JSON form of the daily counters. The annotation names are the keys in storage, so renaming a
     * Java field keeps old saved data readable, but changing a name attribute does not.
     */
    private static class EcpmCacheData {
        /**
         * 当前累计广告展示数
         */
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        /**
         * 当前累计预期收益
         */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        /**
         * 当前累计Arpu
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        /**
         * 记录缓存时间
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDate;

        /**
         * 将属性转换为JSON字符串
         *
         * @param adCount           广告次数
         * @param accumulativeEcpm  累计预期收益
         * @param accumulativeArpu  累计Arpu
         * @return JSONString
         */
        public static String toJson(int adCount, String accumulativeEcpm, String accumulativeArpu, String cacheDate) {
            EcpmCacheData data = new EcpmCacheData();
            data.currentAdShowCount = adCount;
            data.accumulativeEcpm = accumulativeEcpm;
            data.accumulativeArpu = accumulativeArpu;
            data.cacheDate = cacheDate;
            return JSON.toJSONString(data);
        }
    }
}
