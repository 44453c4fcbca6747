/*
 * Callback that hands over an Activity once it is ready for use.
 */
package unnamed;

import android.app.Activity;

public interface ActivityReadyListener {
    void onActivityReady(Activity activity);
}
