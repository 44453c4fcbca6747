/*
 * Inherits all loading and showing from NativeAdWorker.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 美数模板信息流广告Worker：与信息流一样加载，展示进广告容器
 */
public class ExpressAdWorker extends NativeAdWorker {

    public ExpressAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams workerParams, String positionId) {
        super(context, adSource, configItem, adListener, workerParams, positionId);
    }

    /**
     * Returns FEED, the same value NativeAdWorker reports, so this class behaves just like its
     * parent.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
