/*
 * Holds two process-wide boolean flags in static fields with plain getters and setters. Both start
 * false and have no synchronisation or volatile marking.
 */
package unnamed;

public class FlagHolder {
    private static boolean muted;
    private static boolean active;

    public static boolean getMuted() {
        return muted;
    }

    public static void setMuted(boolean muted) {
        FlagHolder.muted = muted;
    }

    public static void setActive(boolean active) {
        FlagHolder.active = active;
    }

    public static boolean getActive() {
        return active;
    }
}
