/*
 * Reports asynchronously whether the app should be treated as active. When the cached flag is on,
 * the decision runs on the main thread after five seconds; otherwise the callback gets false at
 * once.
 */
package unnamed;

import com.obraren.sceneadsdk.keeplive.MobAppActiveListener;

public class ActiveChecker {
    public interface ResultCallback {
        void call(boolean isActive);
    }

    public static void checkActive(ResultCallback callback) {
        if (RuntimeConfig.isCachedFlagOn()) {
            HandlerThreadUtils.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any one condition yields true: a restricted device, the mob active check, or
                    // FlagHolder reporting not active.
                    if (EmulatorDetector.isRestrictedDevice() ||
                            MobAppActiveListener.isActiveByMob() ||
                            !FlagHolder.getActive()
                    ) {
                        callback.call(true);
                    } else {
                        callback.call(false);
                    }
                }
            }, 5_000);
        } else {
            callback.call(false);
        }
    }
}
