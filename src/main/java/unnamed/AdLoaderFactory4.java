/*
 * Picks an ad loader for one position from the ad source's type and the position's ad type, and
 * passes the same six arguments to whichever loader it builds. Only one source type, compared
 * against a value from StringCipher, leads to any loader; every other combination yields null, so
 * callers must handle a null result.
 */
package unnamed;

import android.content.Context;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtAdType10Loader;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtAdType11Loader;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtAdType12Loader;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtAdType13Loader;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtAdLoader;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtAdType6Loader;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtAdType7Loader;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtAdType8Loader;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtAdType9Loader;

public class AdLoaderFactory4 {

    /**
     * Builds a new loader on every call and keeps no state; context, listener, params and id are
     * only forwarded to the loader's constructor.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adId) {
        // A missing source becomes an empty type, so the comparison below runs without a separate
        // null check.
        String requestAdSource = adSource != null ? adSource.getSourceType() : "";
        // A missing position item becomes -1, which matches no case and so leads to null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (requestAdSource.equals(StringCipher.encrypt("dnFt"))) {
            // Types 3 and 6 to 13 are handled: 3 maps to the plain GdtAdLoader, and each other
            // number maps to the loader class carrying that number, so type 4, 5 or 14 falls out
            // of the switch.
            switch (adType) {
                case 3:
                    return new GdtAdLoader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 8:
                    return new GdtAdType8Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 6:
                    return new GdtAdType6Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 9:
                    return new GdtAdType9Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 13:
                    return new GdtAdType13Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 12:
                    return new GdtAdType12Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 10:
                    return new GdtAdType10Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 7:
                    return new GdtAdType7Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 11:
                    return new GdtAdType11Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
            }
        }
        // Reached for an unmatched source type or an unhandled ad type, for example type 5 with
        // the matching source.
        return null;
    }
}
