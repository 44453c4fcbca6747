/*
 * Process-wide singleton that hands every worker request to one AdManager, an AdLaunchController
 * created with the factory. create and createWorker make the same call, and preloadAd and loadAd
 * map to the manager's preloadAd and showAd.
 */
package unnamed;

import android.app.Activity;

import com.obraren.business.ad.PreLoadAdWorker;

/**
 * 广告创建入口，交给 {@link AdLaunchController}
 */
public class AdWorkerFactory {

    private static volatile AdWorkerFactory instance;

    private final AdManager adManager = new AdLaunchController();

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock makes racing first callers share a single one.
     */
    public static AdWorkerFactory getInstance() {
        if (instance == null) {
            synchronized (AdWorkerFactory.class) {
                if (instance == null) {
                    instance = new AdWorkerFactory();
                }
            }
        }
        return instance;
    }

    public PreLoadAdWorker create(Activity activity, AdRequestConfig config) {
        return adManager.createAdWorker(activity, config);
    }

    public PreLoadAdWorker createWorker(Activity activity, AdRequestConfig config) {
        return adManager.createAdWorker(activity, config);
    }

    public PreLoadAdWorker preloadAd(Activity activity, AdRequestConfig config) {
        return adManager.preloadAd(activity, config);
    }

    public void loadAd(Activity activity, AdRequestConfig config) {
        adManager.showAd(activity, config);
    }
}
