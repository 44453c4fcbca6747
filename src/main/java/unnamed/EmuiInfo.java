/*
 * Reads the property through SystemProperty and keeps the text before the first underscore.
 */
package unnamed;

import android.text.TextUtils;

/**
 * The EMUI flavour from ro.build.version.emui, e.g. "EmotionUI_3.1" gives "EmotionUI"; empty
 * off EMUI.
 */
public class EmuiInfo {

    public static String getEmuiType() {
        String version = SystemProperty.get("ro.build.version.emui", "");
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        // end > 0 means a string with no underscore or starting with one is returned whole, e.g.
        // "_x" stays "_x".
        int end = version.indexOf('_');
        return end > 0 ? version.substring(0, end) : version;
    }
}
