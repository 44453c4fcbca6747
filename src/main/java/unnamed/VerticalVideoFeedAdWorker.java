/*
 * Declares a feed worker that passes all six constructor arguments unchanged to DrawFeedAdWorker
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
 * 穿山甲竖版视频信息流广告（广告位类型 23），与 DrawFeedAdWorker 一样加载
 */
public class VerticalVideoFeedAdWorker extends DrawFeedAdWorker {

    public VerticalVideoFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
