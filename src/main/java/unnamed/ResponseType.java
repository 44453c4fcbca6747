/*
 * Event carrying one of three response-kind codes (text, JSON or binary) and an optional object,
 * both forwarded to the BaseEvent constructors.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

public class ResponseType extends BaseEvent {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_JSON = 2;
    public static final int TYPE_BINARY = 3;

    public ResponseType() {
    }

    public ResponseType(int type) {
        super(type);
    }

    public ResponseType(int type, Object object) {
        super(type, object);
    }
}
