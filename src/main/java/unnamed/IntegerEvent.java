/*
 * Wraps an Integer payload in a BaseEvent tagged with the fixed event type 1.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

/**
 * Desc 基本类型事件
 *
 */
public class IntegerEvent extends BaseEvent<Integer> {

    public static final int EVENT_TYPE = 1;

    public IntegerEvent(Integer dataModel) {
        super(EVENT_TYPE, dataModel);
    }

}
