/*
 * Pairs a platform name with an app id; toString joins them as platform:appId, for example "a:1".
 */
package com.obraren.sceneadsdk.adcore.ad.loader.config;

/**
 * 一个广告平台的应用 id 配置
 */
public class AdSourceIDConfig {

    public String platform;
    public String appId;

    @Override
    public String toString() {
        return platform + ":" + appId;
    }
}
