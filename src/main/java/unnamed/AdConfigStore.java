/*
 * Persists one int counter, one long timestamp and one string through PrefsStore, plus small
 * string and file helpers. The counter and the timestamp work together: incrementCount reads the
 * counter, bumps it and writes it back, while resetIfExpired compares the stored long with the
 * current time via DateUtils.isSameDay and zeroes the counter when the two fall on different days.
 * Each accessor builds a fresh PrefsStore, so no store instance is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.DateUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;

public final class AdConfigStore {

    static void saveLong(Context context, long value) {
        new PrefsStore(context, StringCipher.encrypt("")).putLong(StringCipher.encrypt(""), value);
    }

    /**
     * Returns EncodeUtils.encode of the input followed by an optional suffix taken from the last
     * segment of the input's tail; null or empty input, and any exception along the way, yield an
     * empty string.
     */
    static String buildEncodedName(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        String suffix = "";
        try {
            String basePart = input;
            if (input.contains(StringCipher.encrypt(""))) {
                String[] parts = input.split(StringCipher.encrypt(""));
                if (parts.length > 0) {
                    basePart = parts[0];
                }
            }

            String separator = StringCipher.encrypt("");
            int idx = basePart.lastIndexOf(separator);
            // Without the separator the whole base part is split; otherwise substring(idx) keeps
            // the separator at the start of the tail.
            String tail = (idx == -1) ? basePart : basePart.substring(idx);
            String[] segments = tail.split(StringCipher.encrypt(""));

            if (segments.length > 1) {
                // If the tail splits into segments [a, b, c], the suffix is a cipher-derived
                // prefix plus c; a single segment gives no suffix.
                suffix = StringCipher.encrypt("") + segments[segments.length - 1];
            }

            // The encoding covers the full input, not the trimmed base part; only the suffix comes
            // from the base part.
            String encodedName = EncodeUtils.encode(input);
            return encodedName + suffix;
        } catch (Exception e) {
            LogUtils.loge(AdConfigStore.class.getSimpleName(), e);
        }
        return "";
    }

    private static void saveInt(Context context, int value) {
        new PrefsStore(context, StringCipher.encrypt("")).putInt(StringCipher.encrypt(""), value);
    }

    static int loadInt(Context context) {
        return new PrefsStore(context, StringCipher.encrypt("")).getInt(StringCipher.encrypt(""));
    }

    /**
     * Whitespace-only text counts as blank, since trim strips every character up to U+0020.
     */
    static boolean isBlank(@Nullable String input) {
        return input == null || input.length() == 0 || input.trim().length() == 0;
    }

    static void resetIfExpired(Context context) {
        long storedDate = loadLong(context);
        // With no positive stored timestamp, the current time is used, so the check reports the
        // same day and the counter is kept.
        if (storedDate <= 0) {
            storedDate = System.currentTimeMillis();
        }
        boolean sameDay = DateUtils.isSameDay(storedDate, System.currentTimeMillis());
        if (!sameDay) {
            // Only the counter is cleared here; the stored timestamp is not updated.
            saveInt(context, 0);
        }
    }

    static long loadLong(Context context) {
        long value = new PrefsStore(context, StringCipher.encrypt("")).getLong(StringCipher.encrypt(""));
        // Negative stored values are clamped, so callers read 0 both for a missing value and for a
        // negative one.
        return value <= 0 ? 0 : value;
    }

    static void incrementCount(Context context) {
        int current = loadInt(context);
        // A negative counter restarts at 1 instead of being incremented: -3 becomes 1, 4 becomes
        // 5, and a value that overflowed past Integer.MAX_VALUE becomes 1 on the next call.
        int updated = (current >= 0) ? current + 1 : 1;
        saveInt(context, updated);
    }

    static boolean isExistingFile(String path) {
        if (path == null || path.trim().equals("")) {
            return false;
        }
        File file = new File(path);
        // Directories return false even though they exist.
        return file.exists() && file.isFile();
    }

    public static String loadString(Context context) {
        return new PrefsStore(context, StringCipher.encrypt("")).getString(StringCipher.encrypt(""));
    }

    public static Context getAppContext() {
        return ServiceLocator.getService(IModuleSceneAdService.class).getApplicationContext();
    }

    static void saveString(Context context, String value) {
        new PrefsStore(context, StringCipher.encrypt("")).putString(StringCipher.encrypt(""), value);
    }
}
