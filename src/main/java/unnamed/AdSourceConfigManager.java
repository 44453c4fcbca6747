/*
 * Holds one map from source type to AdSourceIDConfig, taken from AdConfigCache. load or initialize
 * creates the instance on first use and replaces the map on every call. getInstance throws until
 * one of them has run, and reset clears the held map before loading again.
 */
package unnamed;

import android.content.Context;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告源配置管理
 */
public class AdSourceConfigManager {

    public static final String TAG = StringCipher.decrypt("");
    private static AdSourceConfigManager instance;

    /**
     * The context is not used; initialize calls this with null.
     */
    @Deprecated
    public static void load(Context context) {
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        instance.configs = AdConfigCache.getSourceIdConfigs();
        LogUtils.logd(TAG, StringCipher.decrypt("") + instance.configs.toString());
    }

    public static void initialize() {
        load(null);
    }

    public static AdSourceConfigManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(StringCipher.decrypt(""));
        }
        return instance;
    }

    public static void reset() {
        if (instance != null) {
            instance.configs.clear();
        }
        initialize();
    }

    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private AdSourceConfigManager() {
    }

    /**
     * Returns the held map itself, or a fresh empty map when none is set.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        return configs == null ? new HashMap<String, AdSourceIDConfig>() : configs;
    }

    /**
     * Returns null both for an unknown source type and for a key that maps to null.
     */
    public AdSourceIDConfig getConfig(String sourceType) {
        if (configs == null) {
            return null;
        }
        if (!configs.containsKey(sourceType)) {
            return null;
        }
        return configs.get(sourceType);
    }
}
