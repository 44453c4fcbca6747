package com.obraren.sceneadsdk.adcore.ad.listener;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * {@link AdDownloadListener} 的另一个名字
 */
public class u1547 extends AdDownloadListener {

    public u1547(AdLoader adLoader) {
        super(adLoader);
    }
}
