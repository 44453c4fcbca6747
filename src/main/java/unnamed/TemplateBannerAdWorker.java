/*
 * Declares a banner worker that passes all six constructor arguments unchanged to
 * ExpressBannerAdWorker and overrides nothing. All of its behaviour is therefore the parent's, and
 * only its class differs.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 穿山甲模板横幅广告（广告位类型 6），与 ExpressBannerAdWorker 一样加载
 */
public class TemplateBannerAdWorker extends ExpressBannerAdWorker {

    public TemplateBannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
