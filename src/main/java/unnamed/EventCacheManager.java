/*
 * Process-wide singleton that forwards writes and flushes to a SensorsLogSink. It can also flush
 * when the app has no started activities. Callers obtain it through getInstance.
 * registerFlushOnBackground then hooks the application's lifecycle callbacks, so stopping the last
 * started activity triggers flush.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

public final class EventCacheManager implements JsonLogSink {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile EventCacheManager instance;
    private final JsonLogSink delegate;

    private EventCacheManager(Context context) {
        delegate = new SensorsLogSink(context);
    }

    /**
     * Only the first call's context builds the delegate. Later calls return the same instance and
     * ignore their argument.
     */
    public static EventCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EventCacheManager.class) {
                if (instance == null) {
                    instance = new EventCacheManager(context);
                }
            }
        }

        return instance;
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public void write(String timeKey, JSONObject json) {
        delegate.write(timeKey, json);
    }

    /**
     * Each call registers another callback with its own counter, so calling this twice can flush
     * twice per background transition.
     */
    public void registerFlushOnBackground() {
        final Application application = ServiceLocator.get(IModuleSceneAdService.class).getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Counts activities that are between onStart and onStop. It falls to zero once none is
            // visible.
            private int startedActivities;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                //no-op
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                //no-op
            }

            @Override
            public void onActivityPaused(Activity activity) {
                //no-op
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                // The decrement comes first, so stopping the last activity sees zero and flushes.
                flushIfIdle();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                //no-op
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                //no-op
            }

            private void flushIfIdle() {
                // When switching activities, the new one is started before the old one stops, so
                // the count stays above zero and no flush runs.
                if (startedActivities > 0) {
                    return;
                }

                EventCacheManager.this.flush();
            }
        });
    }
}
