/*
 * Event with an integer code and optional data carried by BaseEvent; the constants give codes 0, 1
 * and 2.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

public class StateResult extends BaseEvent<Object> {

    public static final int STATE_IDLE = 0;

    public static final int STATE_RUNNING = 1;

    public static final int STATE_DONE = 2;

    public StateResult(int code) {
        super(code);
    }

    public StateResult(int code, Object data) {
        super(code, data);
    }
}
