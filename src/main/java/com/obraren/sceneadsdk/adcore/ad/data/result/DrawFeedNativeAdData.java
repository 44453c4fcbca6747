/*
 * TtNativeAdData typed to TTDrawFeedAd. It adds no behavior, so texts, views and click
 * registration all come from TtNativeAdData.
 */
package com.obraren.sceneadsdk.adcore.ad.data.result;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 穿山甲竖版视频信息流广告的数据
 */
public class DrawFeedNativeAdData extends TtNativeAdData<TTDrawFeedAd> {

    public DrawFeedNativeAdData(TTDrawFeedAd drawFeedAd, IAdListener adListener, AdLoader adLoader) {
        super(drawFeedAd, adListener, adLoader);
    }
}
