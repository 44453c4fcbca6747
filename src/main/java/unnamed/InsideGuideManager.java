/*
 * Lazily creates one shared instance under double-checked locking, with a volatile field for
 * visibility. getConfig hands out the AdLoadState field, which this class never assigns, so
 * callers must handle null.
 */
package unnamed;

import android.content.Context;

/**
 * 应用内引导的配置（引导页面的宿主不在本应用中，配置为空）
 */
public class InsideGuideManager {

    private static volatile InsideGuideManager instance;

    private AdLoadState config;

    private InsideGuideManager() {
    }

    public static InsideGuideManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InsideGuideManager.class) {
                if (instance == null) {
                    instance = new InsideGuideManager();
                }
            }
        }
        return instance;
    }

    public AdLoadState getConfig() {
        return config;
    }

}
