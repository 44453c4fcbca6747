/*
 * Type-6 variant that adds no behaviour. Its constructor passes all six arguments straight to
 * GdtAdLoader, so loading and showing are exactly those of GdtAdLoader.
 */
package com.obraren.sceneadsdk.gdtcore.adloaders;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * Stand-in GDT loader for ad type 6 (see {@link GdtAdLoader}).
 */
public class GdtAdType6Loader extends GdtAdLoader {

    /**
     * No extra state; every argument reaches BaseAdLoader unchanged.
     */
    public GdtAdType6Loader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }
}
