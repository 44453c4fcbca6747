/*
 * Process-wide cache of statistics ad beans keyed by string, reached through a lazily created
 * singleton.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsCache {

    private volatile static StatisticsCache instance;

    public static StatisticsCache getInstance() {
        // Double-checked locking; the volatile field makes other threads see a fully constructed
        // instance.
        if (instance == null) {
            synchronized (StatisticsCache.class) {
                if (instance == null) {
                    instance = new StatisticsCache();
                }
            }
        }
        return instance;
    }

    private LinkedTreeMap<String, StatisticsAdBean> beans = new LinkedTreeMap<>();

    public StatisticsAdBean getBean(String key) {
        // A null or empty key returns null without a lookup.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return beans.get(key);
    }

    public void putBean(String key, StatisticsAdBean bean) {
        beans.put(key, bean);
    }
}
