/*
 * Event type for permission-related messages that passes what and an optional data object straight
 * to BaseEvent, plus a set of integer type constants.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

public class PermissionTypes extends BaseEvent {
    /**
     * Types 1 and 3 are among the codes PermissionSettingHelper stores under
     * float_window_permission and cm_permission_auto_start.
     */
    public static final int FLOAT_WINDOW_PERMISSION = 1;
    public static final int CM_AUTO_START = 3;

    public static final int TYPE_2 = 2;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public final static int TYPE_10 = 10;
    public final static int TYPE_11 = 11;
    public final static int TYPE_12 = 12;

    public PermissionTypes() {
    }

    public PermissionTypes(int what) {
        super(what);
    }

    public PermissionTypes(int what, Object data) {
        super(what, data);
    }
}
