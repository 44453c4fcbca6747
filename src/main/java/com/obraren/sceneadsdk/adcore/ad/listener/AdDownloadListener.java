/*
 * Base TTAppDownloadListener that keeps the loader it was created for, so subclasses can tie
 * download callbacks to that loader.
 */
package com.obraren.sceneadsdk.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 广告应用下载进度监听，属于一个加载器
 */
public class AdDownloadListener implements TTAppDownloadListener {

    protected final AdLoader adLoader;

    public AdDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
