/*
 * Returns the device's Android ID and caches it in a static field once a non-empty value is
 * obtained. A provider switch can force an empty result. When FeatureSwitch is on, a value from
 * ExternalFileStore.getPrdCache() replaces the one read from system settings.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.FeatureSwitch;
import com.obraren.tool.utils.LogUtil;

public class AndroidIdProvider {
    private static String cachedAndroidId = "";

    public static String getAndroidId(Context context) {
        // A cached non-empty ID is returned before the disable switch is consulted, so turning the
        // switch on later does not clear it.
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }

        if (ProviderRouter.getInstance().getSixthProvider().isDisableAndroidId()) {
            LogUtil.log(StringCipher.encrypt(""));
            return "";
        }

        // With a null context the settings read is skipped, so the result is whatever the file
        // cache supplies, or the empty string.
        if (context != null) {
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), StringCipher.encrypt(""));
        }
        if (FeatureSwitch.isFeatureOn()) {
            String androidIdFromFile = ExternalFileStore.getPrdCache();
            if (!TextUtils.isEmpty(androidIdFromFile)) {
                cachedAndroidId = androidIdFromFile;
            }
        }
        return cachedAndroidId;
    }
}
