/*
 * Snapshot of a loaded ad, built fresh by AdLoader.getAdInfo. It holds the source type (null
 * unless a loader overrides getAdSourceType), the effective eCPM and the source type string.
 */
package com.obraren.sceneadsdk.adcore.ad.data;

import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 已加载广告的信息
 */
public class AdInfo {

    private AdSourceType adSourceType;
    private double ecpm;
    private String source;

    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
