/*
 * Adapts a TTNativeAd to NativeAd. Title, description, button text and ad view come from the
 * platform object, while icon, images, app flag and tag are fixed values. doRegister passes the
 * container and click view to registerViewForInteraction and turns its click and show callbacks
 * into listener notifications. The source type is read from the owning loader rather than from the
 * platform object.
 */
package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Collections;
import java.util.List;

/**
 * 穿山甲自渲染信息流广告的数据
 */
public class TtNativeAdData<T extends TTNativeAd> extends NativeAd<T> {

    private final AdLoader adLoader;

    public TtNativeAdData(T nativeAd, IAdListener adListener, AdLoader adLoader) {
        super(nativeAd, adListener);
        this.adLoader = adLoader;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        // Always null here, so renders that use it must handle a missing icon.
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        // Returns an empty list, never null; mImageUrlList is not used.
        return Collections.emptyList();
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public String getSourceType() {
        // Null when the loader or its source is missing.
        return adLoader != null && adLoader.getSource() != null ? adLoader.getSource().getSourceType() : null;
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public View getAdvancedView() {
        return mNativeAdObj.getAdView();
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    public void doRegister(ViewGroup parentView, View clickView) {
        // A new interaction listener is made on each call, and it forwards only clicks and shows.
        mNativeAdObj.registerViewForInteraction(parentView, clickView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}
