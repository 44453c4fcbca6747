/*
 * Picks a handler for an activity that has just become ready, chosen by the activity's runtime
 * class name, and calls it. A name matching the cipher constant gets a SplashHandler, and a name
 * matching the SDK's configured main activity class gets a NoopActivityShowListener. Any other
 * activity is left untouched.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class ActivityAdDispatcher {

    public static void dispatch(Activity activity) {
        ActivityReadyListener listener = createHandler(activity);
        if (listener != null){
            listener.onActivityReady(activity);
        }
    }

    /**
     * Returns null when no case matches. A null activity keeps its default name and is never
     * dereferenced.
     */
    private static ActivityReadyListener createHandler(Activity activity) {
        ActivityReadyListener listener = null;
        String currentName = "";

        if (activity != null){
            currentName = activity.getClass().getName();
        }

        if (TextUtils.equals(currentName, StringCipher.encrypt(""))){
            listener = new SplashHandler();
        } else if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null && TextUtils.equals(SceneAdSdk.getParams().getMainActivityClass().getName(), currentName)){
            listener = new NoopActivityShowListener();
        }

        return listener;
    }

}
