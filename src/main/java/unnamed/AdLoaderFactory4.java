package unnamed;

import android.content.Context;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader10;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader11;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader12;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader13;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader3;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader6;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader7;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader8;
import com.obraren.sceneadsdk.gdtcore.adloaders.GdtLoader9;

public class AdLoaderFactory4 {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adId) {
        String requestAdSource = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (requestAdSource.equals(StringCipher.encrypt("dnFt"))) {
            switch (adType) {
                case 3:
                    return new GdtLoader3(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 8:
                    return new GdtLoader8(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 6:
                    return new GdtLoader6(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 9:
                    return new GdtLoader9(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 13:
                    return new GdtLoader13(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 12:
                    return new GdtLoader12(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 10:
                    return new GdtLoader10(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 7:
                    return new GdtLoader7(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
                case 11:
                    return new GdtLoader11(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adId);
            }
        }
        return null;
    }
}
