/*
 * Sends each ad-load event to a fixed set of six listeners and runs each listener's handling as
 * its own background task. Every listener reports through a callback that forwards the listener's
 * key and a code to DeviceActivateReporter, so onLoad and onFinish share one reporting path.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateReporter;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderNotifier implements AdLoadObserver {

    /**
     * Filled once in the constructor and never changed afterward, so the loops below iterate it
     * without copying.
     */
    private final List<AdListener> listeners = new ArrayList<>();

    /**
     * The holder class delays creating the singleton until getInstance is first called, and JVM
     * class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final AdLoaderNotifier INSTANCE = new AdLoaderNotifier();
    }

    public static AdLoaderNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AdLoaderNotifier() {
        listeners.add(AdEcpmManager.getInstance());
        listeners.add(new AdRevenueTracker());
        listeners.add(new RewardVideoEcpmReportListener());
        listeners.add(new EcpmReportListener());
        listeners.add(new AdLoadStatsListener());
        listeners.add(new DailyCountSource());
    }

    @Override
    public void onLoad(AdLoader loader) {
        // A null loader is dropped here instead of being handed to every listener.
        if (loader == null) return;
        for (AdListener listener : listeners) {
            BackgroundTaskExecutor.execute(() -> bindLoaderListener(listener, loader));
        }
    }

    @Override
    public void onFinish() {
        for (AdListener listener : listeners) {
            // Unlike onLoad, there is no argument to check; each listener is still scheduled as a
            // separate task.
            BackgroundTaskExecutor.execute(() -> attachListener(listener));
        }
    }

    private void bindLoaderListener(AdListener listener, AdLoader loader) {
        listener.handleLoader(loader, new AdListener.EcpmCallback() {
            @Override
            public void onResult(String code) {
                DeviceActivateReporter.getInstance().report(listener.getKey(), code);
            }
        });
    }

    private void attachListener(AdListener listener) {
        listener.handleFinish(new AdListener.EcpmCallback() {
            @Override
            public void onResult(String code) {
                DeviceActivateReporter.getInstance().report(listener.getKey(), code);
            }
        });
    }
}
