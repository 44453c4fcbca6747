/*
 * Static helpers: one reads the status bar height from the platform's status_bar_height dimen, the
 * other maps Build.MANUFACTURER to a ROM_ code by substring match.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Status-bar height and the device's ROM family.
 */
public class RomTypeUtils {

    public static final int ROM_OTHER = 0;
    public static final int ROM_MIUI = 1;
    public static final int ROM_EMUI = 2;
    public static final int ROM_VIVO = 3;
    public static final int ROM_FLYME = 4;
    public static final int ROM_OPPO = 5;

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the dimen is not found, because getIdentifier gives 0 for a missing
        // resource.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The ROM family by manufacturer, one of the ROM_ constants.
     */
    public static int getRomType() {
        // Lowercased so the checks ignore case, and a null manufacturer becomes empty and ends at
        // ROM_OTHER. The first match wins: "HONOR" becomes "honor" and returns ROM_EMUI.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return ROM_MIUI;
        } else if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return ROM_EMUI;
        } else if (manufacturer.contains("vivo")) {
            return ROM_VIVO;
        } else if (manufacturer.contains("meizu")) {
            return ROM_FLYME;
        } else if (manufacturer.contains("oppo")) {
            return ROM_OPPO;
        }
        return ROM_OTHER;
    }
}
