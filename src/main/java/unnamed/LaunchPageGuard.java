/*
 * Decides whether a launch page may run by passing the runnable to a checker that is built lazily
 * by reflection from the SceneAdSdk parameters and cached in a static field.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class LaunchPageGuard {

    private static ValueMatcher<Runnable> launchPageChecker;

    public static boolean shouldLaunchPage(Runnable launchPageFuture) {
        if (launchPageFuture != null) {
            if (launchPageChecker == null &&
                    SceneAdSdk.getParams() != null &&
                    SceneAdSdk.getParams().getLaunchPageChecker() != null) {
                // A failed instantiation is swallowed and leaves the field null, so this call
                // returns false and the next call tries again.
                try {
                    launchPageChecker = (ValueMatcher<Runnable>) SceneAdSdk.getParams().getLaunchPageChecker().newInstance();
                } catch (Exception ignored) {
                }
            }
        } else {
            return false;
        }

        return launchPageChecker != null && launchPageChecker.matches(launchPageFuture);
    }

}
