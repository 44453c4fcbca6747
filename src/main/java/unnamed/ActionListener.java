/*
 * Receives each ad behaviour event together with the AdWorker that produced it.
 */
package unnamed;

import com.obraren.analysis.behavior.AdAction;
import com.obraren.sceneadsdk.adcore.core.AdWorker;

/**
 * 广告行为处理者；返回 true 表示已处理，后面的处理者不再收到
 */
public interface ActionListener {

    boolean onAction(AdAction action, AdWorker adWorker);
}
