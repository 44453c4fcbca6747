/*
 * Extends BaseAdLoader: loading goes to the base class's placeholder load, and showing fills the
 * banner container if there is one. Subclasses only change the ad type.
 */
package com.obraren.sceneadsdk.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.BaseAdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * Stand-in for the GDT (Tencent ad network) loaders, whose SDK is not in this build: a load for a
 * non-empty slot id gives a placeholder ad (a solid view with the word AD, put into the banner
 * container when there is one); an empty slot id fails. The other GdtAdTypeNLoader are its ad types.
 */
public class GdtAdLoader extends BaseAdLoader {

    public GdtAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        // All load logic, including the empty-slot failure, lives in
        // BaseAdLoader.loadPlaceholderAd.
        loadPlaceholderAd();
    }

    @Override
    protected void doShow(Activity activity) {
        // params may be null, so a missing params is treated the same as a missing container.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container != null) {
            showPlaceholderAd(container, Color.rgb(0xE6, 0x7E, 0x22));
        }
        // onAdShowed fires even when there is no container and nothing was drawn.
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }
}
