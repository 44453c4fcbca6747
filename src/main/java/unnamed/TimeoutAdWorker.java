/*
 * Declares a splash worker that passes all six constructor arguments unchanged to TTSplashAdWorker
 * and overrides nothing. All of its behaviour is therefore the parent's, and only its class
 * differs.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 穿山甲开屏广告（广告位类型 26，加载限时），与 TTSplashAdWorker 一样加载
 */
public class TimeoutAdWorker extends TTSplashAdWorker {

    public TimeoutAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
