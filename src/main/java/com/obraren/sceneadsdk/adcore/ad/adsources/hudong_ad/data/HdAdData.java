/*
 * Holds one url string, which is null until setUrl is called; nothing validates it.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

/**
 * 互动广告数据
 */
public class HdAdData {

    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
