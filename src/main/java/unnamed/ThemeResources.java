/*
 * Maps a guide config version to permission-guide resources. The layout is the same for every
 * version, and the switch art depends only on checked.
 */
package unnamed;

import android.graphics.Color;

import com.test.rommatch.R;

/**
 * Layout, accent colour and switch art of the permission guide screens by config version:
 * version 1 has a blue accent, the others green.
 */
public class ThemeResources {

    public static int resolveLayout(int version) {
        return R.layout.permissions_hw_guide;
    }

    public static int resolveColor(int version) {
        return version == 1 ? Color.parseColor("#1E88E5") : Color.parseColor("#43A047");
    }

    public static int resolveSwitchDrawable(int version, boolean checked) {
        return checked ? R.drawable.permissions_switch_on : R.drawable.permissions_switch_off;
    }
}
