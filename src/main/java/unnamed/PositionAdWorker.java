/*
 * Adds no behaviour of its own: the constructor hands the context, ad source, position config
 * item, listener, worker params and position ID straight to ContainerAdWorker, where all loading
 * and display logic lives.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class PositionAdWorker extends ContainerAdWorker {

    public PositionAdWorker(final Context context, AdSource sdkPositionAd,
                            final PositionConfigBean.PositionConfigItem adPositionItem,
                            final IAdListener listener, final AdWorkerParams adWorkerParams, String positionID) {
        super(context, sdkPositionAd, adPositionItem, listener, adWorkerParams, positionID);

    }
}
