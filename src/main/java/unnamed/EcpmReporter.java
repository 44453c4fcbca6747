/*
 * Reports a shown ad's eCPM, with its position, to AdBehaviorTracker on show events whose ad
 * source type is not reward video, full video or splash.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.analysis.behavior.AdAction;
import com.obraren.analysis.behavior.AdBehaviorTracker;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 广告ecpm 上报
 */

public class EcpmReporter implements ActionListener {
    @Override
    public boolean onAction(AdAction action, @NonNull AdWorker adWorker) {
        AdInfo adInfo = adWorker.getAdInfo();

        boolean adLimit = AdAction.ON_AD_SHOW == action && AdSourceType.REWARD_VIDEO != adInfo.getAdSourceType() && AdSourceType.FULL_VIDEO != adInfo.getAdSourceType() && AdSourceType.SPLASH != adInfo.getAdSourceType();

        if (AdAction.ON_AD_SHOW == action && adLimit) {
            //广告展示时埋点
            double ecpmInFen = adInfo.getEcpm();
            AdBehaviorTracker.getInstance().onEcpmReported(ecpmInFen, adWorker.getPosition());
            // True tells the caller the action was handled; other actions and the excluded types
            // return false.
            return true;
        }
        return false;
    }
}
