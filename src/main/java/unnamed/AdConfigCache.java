/*
 * Persists ad configuration and show-count statistics as fastjson strings in MMKV stores and reads
 * them back into beans. Position configs sit in their own store, keyed by position id. Loader,
 * source-id, high-eCPM, statistics and global configs share the cache store under fixed keys, and
 * the global config uses the store name itself as its key. A string map lives in a third store.
 * Every save swallows its exceptions, and every getter except getSourceIdConfigs reports a failed
 * read with its raw JSON to AdStatisticsReporter; the three statistics getters then fall back to a
 * fresh object with non-null maps, while the other getters return null.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.ExceptionStatisticsBean;
import com.obraren.sceneadsdk.adcore.utils.common.MmkvHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告配置本地缓存类
 */
public class AdConfigCache {

    // 广告位相关配置存储位置
    private static final String positionStoreName = StringCipher.decrypt("");
    // 缓存相关配置位置
    private static final String cacheStoreName = StringCipher.decrypt("");
    /**
     * Key of the serialized loader config inside the cache store.
     */
    private static final String configKey = StringCipher.decrypt("");
    // String Map存储位置
    private static final String mapStoreName = StringCipher.decrypt("");
    /**
     * Keys inside the cache store for the source-id JSON array, the high-eCPM config and the three
     * statistics records.
     */
    private static final String sourceIdListKey = StringCipher.decrypt("");
    private static final String highEcpmKey = StringCipher.decrypt("");
    private static final String shownCountKey = StringCipher.decrypt("");
    private static final String typeCountKey = StringCipher.decrypt("");
    private static final String sourceCountKey = StringCipher.decrypt("");

    /**
     * Per-position show counts since creationTime, keyed by position id string. The JSONField
     * names fix the stored JSON keys, so renaming a Java field keeps old cached data readable, but
     * changing a name attribute does not.
     */
    public static class ShownCountStats {
        /**
         * 统计起始时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * 广告位展示量统计
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionShowCounts;
    }

    /**
     * Show counts keyed by an integer type: today's counts, a second set of today's counts under
     * the Bingomobi exclusion, and running totals. A record parsed from JSON without a
     * creationTime key has creationTime 0.
     */
    public static class TypeCountStats {
        /**
         * 每日统计起始时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * 类型展示量统计
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;

        /**
         * 类型展示量统计（不含Bingomobi）
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountExcludeBingomobi;

        /**
         * 总类型展示量统计
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;

    }

    /**
     * Per-source show counts keyed by source string, with creationTime marking when the counting
     * period started.
     */
    public static class SourceCountStats {

        /**
         * 每日统计起始时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * 每广告平台展示量统计
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourceShowCounts;
    }

    /* **********************   广告位配置相关存储与获取  ************* */

    /**
     * 储存广告位配置
     */
    public static void savePositionConfig(String positionId, PositionConfigBean configBean) {
        try {
            // The position id is the key, so saving again for the same id replaces the earlier
            // JSON.
            MMKV mmkv = MmkvHelper.getMmkv(positionStoreName);
            String value = JSON.toJSONString(configBean);
            mmkv.encode(positionId, value);
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取广告位配置
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        PositionConfigBean positionConfigBean = null;
        String string = null;
        try {
            MMKV positionMKKV = MmkvHelper.getMmkv(positionStoreName);
            // Decoding with a null default makes an absent position return null straight away,
            // with no report.
            string = positionMKKV.decodeString(positionId, null);
            if (string == null) {
                return null;
            }
            positionConfigBean = JSON.parseObject(string, PositionConfigBean.class);
        } catch (Exception e) {

            // A parse failure leaves positionConfigBean null and is reported with the position id
            // and the raw string, so callers get null for both missing and corrupt entries.
            ExceptionStatisticsBean exceptionStatisticsBean = new ExceptionStatisticsBean();
            exceptionStatisticsBean.positionId = positionId;
            exceptionStatisticsBean.rawJson = string;
            exceptionStatisticsBean.tag = StringCipher.decrypt("");
            AdStatisticsReporter.reportBean(exceptionStatisticsBean);
        }
        // The cache flag is set only on a bean that parsed successfully, never on null.
        if (positionConfigBean != null) {
            // 标志是从缓存获取的
            positionConfigBean.setCache(true);
        }
        return positionConfigBean;
    }

    /* **********************   SourceID相关存储与获取  ************* */

    /**
     * 获取 SourceId配置
     */
    public static Map<String, AdSourceIDConfig> getSourceIdConfigs() {
        // The result is keyed by upper-cased platform, so lookups must upper-case their key. It is
        // never null: it is empty when nothing is stored, and a failure keeps whatever entries
        // were added before it, with nothing reported.
        Map<String, AdSourceIDConfig> sourceIdConfigMap = new HashMap<>();
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
            // The stored value is the JSON array written by saveSourceIds after
            // RemoteConfigParser.decryptValue.
            List<AdSourceIDConfig> adSourceIDConfigs = JSON.parseArray(mmkv.decodeString(sourceIdListKey), AdSourceIDConfig.class);
            if (adSourceIDConfigs != null) {
                for (AdSourceIDConfig temp : adSourceIDConfigs) {
                    String platform = temp.platform;
                    // 以大写保存
                    if (platform != null) {
                        // Platforms that differ only in case collapse to one key, and the later
                        // list element replaces the earlier one; for example, "ab" and "AB" both
                        // land on "AB". Entries with a null platform are dropped.
                        sourceIdConfigMap.put(platform.toUpperCase(), temp);
                    }

                }
            }
        } catch (Exception e) {

        }
        return sourceIdConfigMap;
    }

    /**
     * 保存SourcId配置
     *
     * @param ids SourceId配置id
     */
    public static void saveSourceIds(String ids) {
        // A null or empty input returns before touching the store, so it never clears an earlier
        // saved list.
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
            // The value is decrypted before it is stored, so the cache holds the JSON that
            // getSourceIdConfigs parses directly.
            mmkv.encode(sourceIdListKey, RemoteConfigParser.decryptValue(ids));
        } catch (Exception ignored) {

        }
    }

    /* **********************   广告加载相关配置存储与获取  ************* */

    /**
     * 存储广告加载配置
     *
     * @param configBean 广告加载配置
     */
    public static void saveAdLoaderConfig(com.obraren.sceneadsdk.adcore.ad.loader.config.AdLoaderConfig configBean) {
        // A null config is ignored, so the previously cached loader config stays in place.
        if (configBean == null) return;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
            String configJson = JSON.toJSONString(configBean);
            mmkv.encode(configKey, configJson);
        } catch (Exception e) {

        }
    }

    /**
     * 获取 AdLoaderConfig配置
     */
    public static com.obraren.sceneadsdk.adcore.ad.loader.config.AdLoaderConfig getAdLoaderConfig() {
        com.obraren.sceneadsdk.adcore.ad.loader.config.AdLoaderConfig config = null;
        String configJson = null;
        try {
            // An absent key yields null, which is handed to the parser as it is; only a thrown
            // exception is reported.
            configJson = MmkvHelper.getMmkv(cacheStoreName).decodeString(configKey, null);
            config = JSON.parseObject(configJson, com.obraren.sceneadsdk.adcore.ad.loader.config.AdLoaderConfig.class);
        } catch (Exception e) {
            // 可能会出现的异常
            ExceptionStatisticsBean exceptionStatisticsBean = new ExceptionStatisticsBean();
            exceptionStatisticsBean.rawJson = configJson;
            exceptionStatisticsBean.tag = StringCipher.decrypt("");
            AdStatisticsReporter.reportBean(exceptionStatisticsBean);
        }
        return config;
    }

    /* **********************   高价位轮询相关配置存储与获取  ************* */

    /**
     * 获取高Ecpm配置
     */
    public static HighEcpmPositionConfigBean getHighEcpmConfig() {
        HighEcpmPositionConfigBean adConfigBean = null;
        String configJson = null;
        try {
            // Follows the same read, parse and report pattern as getAdLoaderConfig under the
            // high-eCPM key, returning null when the read fails.
            configJson = MmkvHelper.getMmkv(cacheStoreName).decodeString(highEcpmKey, null);
            adConfigBean = JSON.parseObject(configJson, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            // 可能会出现的异常
            ExceptionStatisticsBean exceptionStatisticsBean = new ExceptionStatisticsBean();
            exceptionStatisticsBean.rawJson = configJson;
            exceptionStatisticsBean.tag = StringCipher.decrypt("");
            AdStatisticsReporter.reportBean(exceptionStatisticsBean);
        }
        return adConfigBean;
    }


    /**
     * 存储高价广告配置
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean positionConfig) {

        // Unlike saveAdLoaderConfig, there is no null check here, so whatever fastjson writes for
        // the argument replaces the stored value.
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheStoreName);
            String value = JSON.toJSONString(positionConfig);
            mmkv.encode(highEcpmKey, value);
        } catch (Exception ignored) {

        }
    }

    /* **********************   广告请求与展示统计相关存储与获取  ************* */

    /**
     * 存入类型展示统计到缓存中
     */
    public static void saveTypeCountStats(TypeCountStats typeCountStats) {
        // The write runs as a task on BackgroundTaskExecutor, and the object is serialized inside
        // that task rather than at call time, so changes made to its maps before the task runs are
        // included.
        BackgroundTaskExecutor.execute(() -> {
            try {
                MmkvHelper.getMmkv(cacheStoreName).encode(typeCountKey, JSON.toJSONString(typeCountStats));
            } catch (Exception ignored) {

            }
        });
    }

    /**
     * 获取类型展示统计
     */
    public static TypeCountStats getTypeCountStats() {
        TypeCountStats typeCountStats = null;
        String statsJson = null;
        try {
            // The key is decoded without a default, and the parse result is repaired below rather
            // than returned as it is.
            statsJson = MmkvHelper.getMmkv(cacheStoreName).decodeString(typeCountKey);
            typeCountStats = JSON.parseObject(statsJson, TypeCountStats.class);
        } catch (Exception e) {
            // 可能会出现的异常
            ExceptionStatisticsBean exceptionStatisticsBean = new ExceptionStatisticsBean();
            exceptionStatisticsBean.rawJson = statsJson;
            exceptionStatisticsBean.tag = StringCipher.decrypt("");
            AdStatisticsReporter.reportBean(exceptionStatisticsBean);
        }
        // A missing or corrupt record becomes a new one that starts now with three empty maps, so
        // callers can increment counts without null checks.
        if (typeCountStats == null) {
            typeCountStats = new TypeCountStats();
            typeCountStats.creationTime = System.currentTimeMillis();
            typeCountStats.todayTypeShowCounts = new ConcurrentHashMap<>();
            typeCountStats.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
            typeCountStats.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        // A partial record may parse with some maps absent, and each is filled separately while
        // creationTime is kept. For example, JSON holding only totalTypeShowCountMap keeps its
        // totals, gains two empty today maps, and has creationTime 0 if that key was missing.
        if (typeCountStats.todayTypeShowCounts == null) {
            typeCountStats.todayTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeCountStats.totalTypeShowCounts == null) {
            typeCountStats.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeCountStats.todayTypeShowCountExcludeBingomobi == null) {
            typeCountStats.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
        }

        return typeCountStats;
    }

    /**
     * 存入广告平台展示统计到缓存中
     */
    public static void saveSourceCountStats(SourceCountStats sourceCountStats) {
        // Uses the same deferred, in-task serialization as saveTypeCountStats, under the
        // source-count key.
        BackgroundTaskExecutor.execute(() -> {
            try {
                MmkvHelper.getMmkv(cacheStoreName).encode(sourceCountKey, JSON.toJSONString(sourceCountStats));
            } catch (Exception ignored) {

            }
        });
    }

    /**
     * 获取广告平台当前展示统计
     */
    public static SourceCountStats getSourceCountStats() {
        SourceCountStats sourceCountStats = null;
        String statsJson = null;
        try {
            statsJson = MmkvHelper.getMmkv(cacheStoreName).decodeString(sourceCountKey);
            sourceCountStats = JSON.parseObject(statsJson, SourceCountStats.class);
        } catch (Exception e) {
            // 可能会出现的异常
            ExceptionStatisticsBean exceptionStatisticsBean = new ExceptionStatisticsBean();
            exceptionStatisticsBean.rawJson = statsJson;
            exceptionStatisticsBean.tag = StringCipher.decrypt("");
            AdStatisticsReporter.reportBean(exceptionStatisticsBean);
        }
        // Applies the same repair as getTypeCountStats: either a fresh record stamped with the
        // current time, or a parsed record given an empty map when its map is absent.
        if (sourceCountStats == null) {
            sourceCountStats = new SourceCountStats();
            sourceCountStats.creationTime = System.currentTimeMillis();
            sourceCountStats.todaySourceShowCounts = new ConcurrentHashMap<>();
        }
        if (sourceCountStats.todaySourceShowCounts == null) {
            sourceCountStats.todaySourceShowCounts = new ConcurrentHashMap<>();
        }
        return sourceCountStats;
    }

    /**
     * 存入广告位当前展示统计到缓存中
     */
    public static void saveShownCountStats(ShownCountStats shownCountStats) {
        // Uses the same deferred, in-task serialization as saveTypeCountStats, under the
        // shown-count key.
        BackgroundTaskExecutor.execute(() -> {
            try {
                MmkvHelper.getMmkv(cacheStoreName).encode(shownCountKey, JSON.toJSONString(shownCountStats));
            } catch (Exception ignored) {

            }
        });
    }

    /**
     * 获取广告位当前展示统计
     */
    @NonNull
    public static ShownCountStats getShownCountStats() {
        ShownCountStats shownCountStats = null;
        String statsJson = null;
        try {
            statsJson = MmkvHelper.getMmkv(cacheStoreName).decodeString(shownCountKey);
            // An empty or absent string skips parsing and sends no report; only a thrown parse
            // error is reported before the fallback below.
            if (!TextUtils.isEmpty(statsJson)) {
                shownCountStats = JSON.parseObject(statsJson, ShownCountStats.class);
            }
        } catch (Exception e) {
            // 可能会出现的异常
            ExceptionStatisticsBean exceptionStatisticsBean = new ExceptionStatisticsBean();
            exceptionStatisticsBean.rawJson = statsJson;
            exceptionStatisticsBean.tag = StringCipher.decrypt("");
            AdStatisticsReporter.reportBean(exceptionStatisticsBean);
        }
        // The fallback sets creationTime to now, so a corrupt record restarts its counting period.
        // A parsed record with a missing map keeps its own creationTime.
        if (shownCountStats == null) {
            shownCountStats = new ShownCountStats();
            shownCountStats.creationTime = System.currentTimeMillis();
            shownCountStats.adPositionShowCounts = new ConcurrentHashMap<>();
        }
        if (shownCountStats.adPositionShowCounts == null) {
            shownCountStats.adPositionShowCounts = new ConcurrentHashMap<>();
        }
        return shownCountStats;
    }

    /* **********************   StringMap 相关存储与获取  ************* */

    public static void saveStringMap(Map<String, String> map) {
        try {
            MMKV mmkv = MmkvHelper.getMmkv(mapStoreName);
            // The store name doubles as the key, so the whole map is a single JSON value, and each
            // save replaces it completely.
            mmkv.encode(mapStoreName, JSON.toJSONString(map));
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns null rather than an empty map when parsing throws. The anonymous TypeReference gives
     * fastjson the generic HashMap<String, String> type.
     */
    public static Map<String, String> getStringMap() {
        HashMap<String, String> map = null;
        String configJson = null;
        try {
            configJson = MmkvHelper.getMmkv(mapStoreName).decodeString(mapStoreName, null);
            map = JSON.parseObject(configJson, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            // 可能会出现的异常
            ExceptionStatisticsBean exceptionStatisticsBean = new ExceptionStatisticsBean();
            exceptionStatisticsBean.rawJson = configJson;
            exceptionStatisticsBean.tag = StringCipher.decrypt("");
            AdStatisticsReporter.reportBean(exceptionStatisticsBean);
        }
        return map;
    }

    /**
     * 获取缓存中的全局配置
     *
     * @return 获取到为null，表示没有缓存或解析失败
     */
    public static GlobalConfigBean getGlobalConfig() {
        GlobalConfigBean map = null;
        String configJson = null;
        try {
            // The global config sits in the cache store under a key equal to the store name, apart
            // from the fixed keys above.
            String key = cacheStoreName;
            configJson = MmkvHelper.getMmkv(key).decodeString(key, null);
            map = JSON.parseObject(configJson, GlobalConfigBean.class);
        } catch (Exception e) {
            // 可能会出现的异常
            ExceptionStatisticsBean exceptionStatisticsBean = new ExceptionStatisticsBean();
            exceptionStatisticsBean.rawJson = configJson;
            exceptionStatisticsBean.tag = StringCipher.decrypt("");
            AdStatisticsReporter.reportBean(exceptionStatisticsBean);
        }
        return map;
    }

    /**
     * 保存全局配置项
     *
     * @param bean 全局配置项
     */
    public static void saveGlobalConfig(GlobalConfigBean bean) {
        // A null bean returns early, and so does one with no configs, so an empty response never
        // overwrites the last cached global config.
        if (bean == null) {
            return;
        }

        List<GlobalConfigBean.ConfigItem> configBeans = bean.configs;
        // 只有configs有数据的情况才进行保存
        if (configBeans == null || configBeans.isEmpty()) {
            return;
        }

        try {
            String key = cacheStoreName;
            MmkvHelper.getMmkv(key).encode(key, JSON.toJSONString(bean));
        } catch (Exception ignored) {

        }
    }
}
