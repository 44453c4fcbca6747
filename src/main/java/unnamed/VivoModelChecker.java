/*
 * Tells whether Build.MODEL equals either of two fixed model strings, ignoring case; a null model
 * yields false.
 */
package unnamed;

import android.os.Build;

public class VivoModelChecker {

    public static boolean isVivoY66OrX9() {
        String model = Build.MODEL;
        return "vivo Y66".equalsIgnoreCase(model) || "vivo X9".equalsIgnoreCase(model);
    }
}
