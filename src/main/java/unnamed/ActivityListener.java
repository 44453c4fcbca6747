/*
 * Callback contract through which an implementer receives the Application together with one
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * Activity的监听
 */
public interface ActivityListener {
    void onAttach(Application application, Activity activity);
}
