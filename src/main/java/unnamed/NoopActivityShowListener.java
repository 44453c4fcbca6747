/*
 * ActivityReadyListener whose onActivityReady callback ignores the activity and does nothing.
 */
package unnamed;

import android.app.Activity;

/**
 * <p>描述：无操作的</p>
 *
 */
public class NoopActivityShowListener implements ActivityReadyListener {

    @Override
    public void onActivityReady(Activity activity) {

    }
}
