/*
 * Contract for a native ad layout. Callers pull the individual views out to fill them with content
 * or bind clicks, and push display options and the ad data in through the setters.
 */
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 信息流广告的渲染样式
 */
public interface INativeAdRender {

    <T extends ViewGroup> T getAdContainer();

    int getAdContainerLayout();

    ImageView getAdTagIV();

    TextView getAdTitleTV();

    ViewGroup getBannerContainer();

    ImageView getBannerIV();

    TextView getBtnTV();

    View getClickView();

    View getCloseBtn();

    Context getContext();

    TextView getDesTV();

    ImageView getIconIV();

    /**
     * An implementation may accept these option flags and ignore them, so callers cannot rely on
     * any visible effect.
     */
    void setDisplayMarquee(boolean displayMarquee);

    void setEnableDownloadGuide(boolean enableDownloadGuide);

    /**
     * Hands the ad over so the layout can show its texts.
     */
    void setNativeDate(NativeAd<?> nativeAd);

    void setWrapHeight(boolean wrapHeight);
}
