/*
 * Decides whether an Activity counts as an "OA" activity by reflectively calling the static
 * isOA(Activity) on org.k.kidney.V. The answer is stored per class name in a static map, so the
 * reflective call runs only once per activity class as long as it succeeds. isSongActivity narrows
 * that answer further by matching the activity's local class name.
 */
package unnamed;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ActivityChecker {
    
    // Cached results of the reflective check, keyed by the activity's class name
    private static final Map<String, Boolean> activityCache = new HashMap<>();

    public static boolean isOaActivity(Activity activity) {
        String className = activity.getClass().getCanonicalName();
        // Only activities whose canonical class name contains the app's own package name are
        // checked; any other activity returns false without touching the cache.
        if (className.contains(activity.getPackageName())) {
            if (activityCache.containsKey(className)) {
                return activityCache.get(className);
            }

            try {
                Class<?> clazz = Class.forName("org.k.kidney.V");
                Method method = clazz.getMethod("isOA", android.app.Activity.class);
                boolean result = (Boolean) method.invoke(null, activity);
                activityCache.put(className, result);
                return result;
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // A reflection failure is not cached, so a later call for the same class tries the
                // lookup again.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean isSongActivity(Activity activity) {
        // Both conditions must hold; the && skips the name test whenever isOaActivity returns
        // false.
        return isOaActivity(activity) && activity.getLocalClassName().contains(".activity.SongLoScActivity");
    }
}
