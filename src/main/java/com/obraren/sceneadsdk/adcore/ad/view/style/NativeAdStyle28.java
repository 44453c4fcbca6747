/*
 * Builds a native ad layout entirely in code: a vertical column of icon, ad tag, title,
 * description, a banner frame holding one image, and a colored button. The column is attached to a
 * parent when one is given. Getters hand these fixed views to callers, who load the images
 * themselves, while setNativeDate fills only the three texts. No layout resource is used, so the
 * layout id is 0, and there is no close button.
 */
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 信息流样式：图标、标题、描述、大图、按钮，放进父容器
 */
public class NativeAdStyle28 implements INativeAdRender {

    /**
     * All views are created once in the constructor and never replaced, so repeated getter calls
     * return the same instances.
     */
    private final Context context;
    private final LinearLayout container;
    private final ImageView iconIV;
    private final ImageView adTagIV;
    private final ImageView bannerIV;
    private final TextView titleTV;
    private final TextView desTV;
    private final TextView btnTV;
    private final FrameLayout bannerContainer;

    public NativeAdStyle28(Context context, ViewGroup parent) {
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        iconIV = new ImageView(context);
        adTagIV = new ImageView(context);
        titleTV = new TextView(context);
        desTV = new TextView(context);
        bannerContainer = new FrameLayout(context);
        bannerIV = new ImageView(context);
        // The banner image sits inside its own FrameLayout, which getBannerContainer exposes
        // separately from the outer column.
        bannerContainer.addView(bannerIV);
        btnTV = new TextView(context);
        btnTV.setBackgroundColor(Color.rgb(0x21, 0x96, 0xF3));
        btnTV.setTextColor(Color.WHITE);
        container.addView(iconIV);
        container.addView(adTagIV);
        container.addView(titleTV);
        container.addView(desTV);
        container.addView(bannerContainer);
        container.addView(btnTV);
        // With a null parent the layout stays detached, and the caller must add getAdContainer()
        // to a view itself.
        if (parent != null) {
            parent.addView(container);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        // Unchecked cast: a caller that assigns the result to LinearLayout or ViewGroup gets the
        // column, while any other subtype throws ClassCastException where the result is assigned.
        return (T) container;
    }

    @Override
    public int getAdContainerLayout() {
        return 0;
    }

    @Override
    public ImageView getAdTagIV() {
        return adTagIV;
    }

    @Override
    public TextView getAdTitleTV() {
        return titleTV;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ImageView getBannerIV() {
        return bannerIV;
    }

    @Override
    public TextView getBtnTV() {
        return btnTV;
    }

    @Override
    public View getClickView() {
        // The whole column is the click target, so a tap anywhere on the ad counts.
        return container;
    }

    @Override
    public View getCloseBtn() {
        // This style has no close button, so callers must check for null before binding a
        // listener.
        return null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public TextView getDesTV() {
        return desTV;
    }

    @Override
    public ImageView getIconIV() {
        return iconIV;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        // A TextView marquee scrolls only while the view is selected, so this flag is mapped onto
        // selection.
        titleTV.setSelected(displayMarquee);
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        // A null ad leaves the previous texts in place.
        if (nativeAd == null) {
            return;
        }
        titleTV.setText(nativeAd.getTitle());
        desTV.setText(nativeAd.getDescription());
        btnTV.setText(nativeAd.getBtnText());
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
    }
}
