/*
 * Holds the optional settings that an ad worker hands to its loaders. Every field starts as null,
 * zero or false until it is set, and only the banner container and the custom style factory have
 * setters in this class.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

/**
 * 广告加载/展示参数
 */
public class AdWorkerParams {

    /**
     * 自定义信息流样式
     */
    public interface CusStyleRenderFactory {
        /**
         * Called with the style number, the context, the parent to attach to and the ad, and
         * returns the renderer to use for that ad.
         */
        INativeAdRender getNativeAdRender(int style, Context context, ViewGroup parent, NativeAd<?> nativeAd);
    }

    private ViewGroup bannerContainer;
    /**
     * A whole array, where null means no colors were given.
     */
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private String videoTips;
    private boolean shouldShowTTSplashAnim;
    private CusStyleRenderFactory cusStyleRenderFactory;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public CusStyleRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(CusStyleRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }
}
