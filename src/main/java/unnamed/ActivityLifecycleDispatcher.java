/*
 * Tracks whether the app is in the foreground by counting started activities in a store reached
 * through SpUtils, and fans lifecycle events out to registered listeners. init registers a single
 * Application callback; every lifecycle step posts a numeric code on LiveDataBus (1 created, 2
 * started, 3 resumed, 4 paused, 5 stopped, 6 destroyed). Code 12 and the background dispatch
 * follow the stop that brings the count to zero. Code 11 and the foreground dispatch follow a
 * start that finds the stored boolean flag set. Nothing is dispatched until init has run.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obraren.app.StringCipher;
import com.obraren.tool.core.bus.LiveDataBus;
import com.obraren.tool.utils.AppState;
import com.obraren.tool.utils.AppPackageUtils;
import com.obraren.tool.utils.LogUtil;
import com.obraren.tool.utils.SpUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleDispatcher {
    /**
     * Keys under which init clears the stored counter and flag.
     */
    private static final String countKey = StringCipher.encrypt("");
    private static final String flagKey = StringCipher.encrypt("");

    public interface ActivityLifecycleListener{
        void onForeground(Activity activity);
        void onBackground(Activity activity);
        void onActivityCreated2(Activity activity);
        void onActivityDestroyed(Activity activity);
    }

    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot and listeners may add or remove
     * themselves from inside a callback without a ConcurrentModificationException.
     */
    private static CopyOnWriteArrayList<ActivityLifecycleListener> listeners=new CopyOnWriteArrayList<>();

    public static void addListener(ActivityLifecycleListener lyLifecycleListener) {
        // Duplicates are detected with equals, and a null listener is accepted and later skipped
        // on dispatch.
        if (!listeners.contains(lyLifecycleListener)) {
            listeners.add(lyLifecycleListener);
        }
    }

    public static void removeListener(ActivityLifecycleListener lyLifecycleListener) {
        ActivityLifecycleListener listener=null;
        // Matches by reference identity rather than equals, so only the exact registered instance
        // is removed.
        for(ActivityLifecycleListener ll:listeners){
            if(lyLifecycleListener==ll){
                listener=ll;
                break;
            }
        }
        if(listener!=null) {
            listeners.remove(listener);
        }
    }

    private static void dispatchForeground(Activity activity) {
        // Calls listeners in registration order; one removed during this loop still receives the
        // current event because the loop walks the snapshot.
        for (ActivityLifecycleListener lyLifecycleListener : listeners) {
            if (lyLifecycleListener != null) {
                lyLifecycleListener.onForeground(activity);
            }
        }
    }

    private static void dispatchBackground(Activity activity) {
        for (ActivityLifecycleListener lyLifecycleListener : listeners) {
            if (lyLifecycleListener != null) {
                lyLifecycleListener.onBackground(activity);
            }
        }
    }

    private static void dispatchCreated(Activity activity) {
        for (ActivityLifecycleListener lyLifecycleListener : listeners) {
            if (lyLifecycleListener != null) {
                lyLifecycleListener.onActivityCreated2(activity);
            }
        }
    }

    private static void dispatchDestroyed(Activity activity) {
        for (ActivityLifecycleListener lyLifecycleListener : listeners) {
            if (lyLifecycleListener != null) {
                lyLifecycleListener.onActivityDestroyed(activity);
            }
        }
    }

    /**
     * Package-visible way to run the foreground dispatch, used here by the start callback.
     */
    static void notifyForeground(Activity activity) {
        dispatchForeground(activity);
    }

    public static void init(Application application) {
        // The reset runs only when the application's package name equals the one AppPackageUtils
        // reports; otherwise the stored values are kept.
        if(application.getPackageName().equals(AppPackageUtils.getAppPackageName())) {
            // Reset the stored counter and flag
            SpUtils.putInt(countKey, 0);
            SpUtils.putBoolean(flagKey, false);
        }
        // Each init call registers another callback, so calling it twice would double every count
        // change and event.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatchCreated(activity);
                LiveDataBus.post(StringCipher.encrypt(""), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                FlagHolder.setActive(true);
                LogUtil.d(StringCipher.encrypt(""),StringCipher.encrypt("")+ activity.getClass().getCanonicalName());
                LiveDataBus.post(StringCipher.encrypt(""), 2);
                // Counting starts rather than resumes works because Android starts the next
                // activity before stopping the previous one: with A open (count 1), opening B
                // raises it to 2, and A's stop brings it back to 1, so no background event fires
                // between screens.
                int count=SpUtils.getInt(StringCipher.encrypt(""),0)+1;
                SpUtils.putInt(StringCipher.encrypt(""),count);
                // Only the first started activity (count exactly 1) marks the app as foreground.
                if(SpUtils.getInt(StringCipher.encrypt(""),0)==1){
                    AppState.setForeground(true);
                }
                // If the stored flag is set, it is cleared before notifying, so the foreground
                // event fires once per return rather than on every later start.
                if(SpUtils.getBoolean(StringCipher.encrypt(""),false)){
                    LogUtil.d(StringCipher.encrypt(""),StringCipher.encrypt(""));
                    SpUtils.putBoolean(StringCipher.encrypt(""),false);
                    notifyForeground(activity);
                    LiveDataBus.post(StringCipher.encrypt(""), 11);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil.d(StringCipher.encrypt(""),StringCipher.encrypt("") + activity.getClass().getCanonicalName());
                LiveDataBus.post(StringCipher.encrypt(""), 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil.d(StringCipher.encrypt(""),StringCipher.encrypt("") + activity.getClass().getCanonicalName());
                LiveDataBus.post(StringCipher.encrypt(""), 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtil.d(StringCipher.encrypt(""),StringCipher.encrypt("") + activity.getClass().getCanonicalName());
                LiveDataBus.post(StringCipher.encrypt(""), 5);
                // The count is decremented without a lower bound; pressing home with only B
                // started takes it from 1 to 0.
                int count=SpUtils.getInt(StringCipher.encrypt(""),0)-1;
                SpUtils.putInt(StringCipher.encrypt(""),count);
                // The flag is rewritten on every stop, true only when no started activity remains.
                SpUtils.putBoolean(StringCipher.encrypt(""),count==0);
                if(count==0){
                    LogUtil.d(StringCipher.encrypt(""),StringCipher.encrypt(""));
                    dispatchBackground(activity);
                    AppState.setForeground(false);
                    LiveDataBus.post(StringCipher.encrypt(""), 12);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchDestroyed(activity);
                LiveDataBus.post(StringCipher.encrypt(""), 6);
            }
        });
    }
}
