package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.imusic.ringshow.accessibilitysuper.util.PreferenceStore;

/**
 * Stand-in for the permission-fix SDK's state checker: answers 3 (granted) when a permission is on,
 * else 1. Id 1 is the overlay (canDrawOverlays), 2 notification-listener access, 31 write-settings;
 * 3, 32 and 100 (auto start, lock-screen display, background pop-up) have no system query and
 * read the flags the permission list stores once the user confirms them.
 */
public class WindowStateChecker {
    public static final int GRANTED = 3;
    public static final int DENIED = 1;

    public static int getPermissionState(Context context, int id, int mode) {
        return getPermissionStatus(context, id, mode);
    }

    public static int getPermissionStatus(Context context, int id, int mode) {
        if (context == null) {
            return DENIED;
        }
        boolean on;
        switch (id) {
            case 1:
                on = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
                break;
            case 2:
                on = isNotificationListenerEnabled(context);
                break;
            case 31:
                on = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
                break;
            case 3:
                on = PreferenceStore.getInstance(context).getBoolean("cm_permission_auto_start", false);
                break;
            case 32:
                on = PreferenceStore.getInstance(context).getBoolean("screen_lock_display", false);
                break;
            case 100:
                on = PreferenceStore.getInstance(context).getBoolean("start_bg_activity", false);
                break;
            default:
                on = false;
        }
        return on ? GRANTED : DENIED;
    }

    private static boolean isNotificationListenerEnabled(Context context) {
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(flat)) {
            return false;
        }
        for (String name : flat.split(":")) {
            ComponentName cn = ComponentName.unflattenFromString(name);
            if (cn != null && context.getPackageName().equals(cn.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
