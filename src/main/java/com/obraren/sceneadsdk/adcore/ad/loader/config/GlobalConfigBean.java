/*
 * List of public key and value string pairs.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.config;

import java.util.List;

/**
 * 全局配置项列表
 */
public class GlobalConfigBean {

    public List<ConfigItem> configs;

    public static class ConfigItem {
        public String key;
        public String value;
    }
}
