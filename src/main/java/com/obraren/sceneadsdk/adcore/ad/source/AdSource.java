/*
 * Immutable holder of a source type string, which AdLoader uses for logs, statistics and
 * getSourceType.
 */
package com.obraren.sceneadsdk.adcore.ad.source;

/**
 * 广告平台（广告源）
 */
public class AdSource {

    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
