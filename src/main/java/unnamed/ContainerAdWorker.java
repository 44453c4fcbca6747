/*
 * Loads and shows exactly as NativeAdWorker does, inheriting its Meishu feed load and its render
 * into the ad container. The only change is that getAdSourceType reports BANNER where the parent
 * reports FEED, so the rest of the ad core files this worker under the banner type.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 美数广告Worker（广告位类型 8），渲染进广告容器：与信息流一样加载，展示进广告容器
 */
public class ContainerAdWorker extends NativeAdWorker {

    public ContainerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams workerParams, String positionId) {
        super(context, adSource, configItem, adListener, workerParams, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }
}
