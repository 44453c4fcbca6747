/*
 * Returns true when any of the fingerprint, model or hardware fields of Build carries a marker of
 * the standard Android emulator images.
 */
package unnamed;

import android.os.Build;

/**
 * 受限设备（模拟器）判断
 */
public class EmulatorDetector {

    public static boolean isRestrictedDevice() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE);
    }
}
