/*
 * Each getter reads one named key from the file /debug.txt through FileHelper.readValue. What
 * comes back when the file or the key is absent is decided by FileHelper.
 */
package unnamed;

/**
 * Values that a tester puts in the app's debug file on external storage (see FileHelper) to
 * override the device's own: an Android ID and a channel.
 */
public class ExternalFileStore {

    private static final String DEBUG_FILE = "/debug.txt";

    public static String getPrdCache() {
        return FileHelper.readValue(DEBUG_FILE, "PRD_CACHE");
    }

    public static String getSecondaryCache() {
        return FileHelper.readValue(DEBUG_FILE, "SECONDARY_CACHE");
    }
}
