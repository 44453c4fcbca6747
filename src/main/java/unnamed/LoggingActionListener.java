/*
 * Writes the action and the worker's position to LogUtil for every ad action.
 */
package unnamed;

import com.obraren.analysis.behavior.AdAction;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.tool.utils.LogUtil;

/**
 * 打印广告行为日志
 */
public class LoggingActionListener implements ActionListener {

    @Override
    public boolean onAction(AdAction action, AdWorker adWorker) {
        LogUtil.log("ad action " + action + " position " + adWorker.getPosition());
        // Always returns false, whatever the action.
        return false;
    }
}
