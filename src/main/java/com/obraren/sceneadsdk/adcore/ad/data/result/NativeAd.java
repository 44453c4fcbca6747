/*
 * Wraps an ad platform's native ad object together with a listener and an optional render.
 * Subclasses expose the ad's texts and views. They call notifyAdClick, notifyAdShow and
 * notifyAdShowFailed from the platform's callbacks, and each of these does nothing when no
 * listener is set. AdLoader sets the render and then calls doRegister with the container and the
 * render's click view.
 */
package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdErrorInfoListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 信息流广告数据：广告平台的广告对象与它的点击、曝光回调
 */
public abstract class NativeAd<T> {

    /**
     * Fixed at construction. The listener can be replaced later, but the platform object cannot.
     */
    protected final T mNativeAdObj;
    protected IAdListener adListener;
    protected INativeAdRender render;
    protected List<String> mImageUrlList;

    public NativeAd(T nativeAdObj, IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        this.adListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public void setRender(INativeAdRender render) {
        this.render = render;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract String getBtnText();

    public abstract String getSourceType();

    public abstract boolean isIsApp();

    public abstract int getAdTag();

    public abstract View getAdvancedView();

    public abstract void unRegisterView();

    /**
     * Same value as getSourceType.
     */
    public String getSource() {
        return getSourceType();
    }

    /**
     * The default registers nothing, so no click or show is reported until a subclass overrides
     * this.
     */
    public void doRegister(ViewGroup parentView, View clickView) {
    }

    public void doRegister(ViewGroup parentView, List<View> clickViews) {
        // Only the first view of the list is registered; a null or empty list registers a null
        // click view.
        doRegister(parentView, clickViews == null || clickViews.isEmpty() ? null : clickViews.get(0));
    }

    protected void notifyAdClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    protected void notifyAdShow() {
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    protected void notifyAdShowFailed(ErrorInfo errorInfo) {
        // A listener that accepts ErrorInfo gets only the detailed call, and any other listener
        // gets the plain call.
        if (adListener instanceof IAdErrorInfoListener) {
            ((IAdErrorInfoListener) adListener).onAdShowFailed(errorInfo);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }
}
