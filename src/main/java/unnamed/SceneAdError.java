/*
 * Event carrying a String payload; what and data pass straight to BaseEvent.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

/**
 * 网页通知事件：what 0 时 data 为要通知的网页接口标识
 */
public class SceneAdError extends BaseEvent<String> {

    public SceneAdError(int what, String data) {
        super(what, data);
    }
}
