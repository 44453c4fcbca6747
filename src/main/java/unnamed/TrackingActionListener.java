/*
 * Reports three ad lifecycle actions to SceneAdSdk as behaviour events tagged with the worker's
 * position, and ignores every other action.
 */
package unnamed;

import com.obraren.analysis.behavior.AdAction;
import com.obraren.analysis.behavior.BehaviorIds;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 把广告加载、展示、激励完成上报为关键行为
 */
public class TrackingActionListener implements ActionListener {

    @Override
    public boolean onAction(AdAction action, AdWorker adWorker) {
        // adWorker is only read for the three reported actions, so the other actions never touch
        // it.
        switch (action) {
            case ON_AD_LOADED:
                SceneAdSdk.triggerBehavior(BehaviorIds.AD_LOAD, adWorker.getPosition());
                break;
            case ON_AD_SHOW:
                SceneAdSdk.triggerBehavior(BehaviorIds.AD_SHOW, adWorker.getPosition());
                break;
            case ON_REWARD_FINISH:
                SceneAdSdk.triggerBehavior(BehaviorIds.REWARD_VIDEO_REWARD, adWorker.getPosition());
                break;
            default:
                break;
        }
        // false is returned whether or not the action was reported.
        return false;
    }
}
