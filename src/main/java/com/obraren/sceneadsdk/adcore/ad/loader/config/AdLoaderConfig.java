/*
 * Lazy singleton holding the current config id. The first getInstance takes the instance from
 * AdConfigCache and creates an empty one only when the cache returns null. Later calls return the
 * same object without asking the cache again.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.config;

import unnamed.AdConfigCache;

/**
 * 广告加载配置（当前配置 id），存于 AdConfigCache
 */
public class AdLoaderConfig {

    private static AdLoaderConfig instance;

    private String currentConfigId;

    public static synchronized AdLoaderConfig getInstance() {
        if (instance == null) {
            instance = AdConfigCache.getAdLoaderConfig();
            if (instance == null) {
                instance = new AdLoaderConfig();
            }
        }
        return instance;
    }

    public String getCurrentConfigId() {
        return currentConfigId;
    }

    public void setCurrentConfigId(String currentConfigId) {
        this.currentConfigId = currentConfigId;
    }
}
