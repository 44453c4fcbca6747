/*
 * Eager singleton whose wrap resets a font scale other than 1 back to 1 and returns the same
 * Resources object.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps the app's text at its designed size: resources whose font scale the system changed are
 * set back to the default configuration.
 */
public final class ResourcesHelper {

    private static final ResourcesHelper INSTANCE = new ResourcesHelper();

    public static ResourcesHelper getInstance() {
        return INSTANCE;
    }

    public Resources wrap(Resources resources) {
        // Null passes through unchanged; the configuration is copied, edited and written back with
        // updateConfiguration, so the passed object itself changes.
        if (resources != null && resources.getConfiguration().fontScale != 1f) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
