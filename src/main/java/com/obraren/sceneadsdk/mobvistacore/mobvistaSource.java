/*
 * Ad source that, besides the source type given to AdSource, carries a fixed app id set at
 * construction.
 */
package com.obraren.sceneadsdk.mobvistacore;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

/**
 * Mintegral 广告源：应用 id
 */
public class mobvistaSource extends AdSource {

    private final String appId;

    public mobvistaSource(String sourceType, String appId) {
        super(sourceType);
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
