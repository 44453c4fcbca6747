/*
 * Lifecycle listener that, when an activity is created, checks runtime configuration and the
 * bootstrap init callback, redirecting away from that activity when every condition holds. The
 * remaining three lifecycle hooks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.tool.bucket.AppBootstrap;
import com.obraren.tool.utils.AppPackageUtils;
import com.obraren.tool.utils.LogUtil;

public class ResumeRedirectCallback implements ActivityLifecycleDispatcher.ActivityLifecycleListener {

    @Override
    public void onActivityCreated2(Activity activity) {
        // Redirect requires all of: a non-empty stored value, the cached flag off, the init
        // callback not blocked, the config overridden yet not enabled, and the activity's class
        // missing from the ignored list; a null list counts as not ignored.
        if (!TextUtils.isEmpty(RuntimeConfig.getStoredValue())
                && !RuntimeConfig.isCachedFlagOn()
                && !AppBootstrap.getInitCallback().isBlocked()
                && RuntimeConfig.isOverridden()
                && !RuntimeConfig.isEnabled()
                && !(AppBootstrap.getInitCallback().getIgnoredActivities()!=null && AppBootstrap.getInitCallback().getIgnoredActivities().contains(activity.getClass()))) {
            LogUtil.log(StringCipher.encrypt(""), StringCipher.encrypt(""));
            // Passes along the same ignored-activity list that was just checked against this
            // activity.
            AppPackageUtils.redirectFrom(activity, AppBootstrap.getInitCallback().getIgnoredActivities());
        } else {
            LogUtil.log(StringCipher.encrypt(""), StringCipher.encrypt(""));
        }
    }

    @Override
    public void onBackground(Activity activity) {

    }

    @Override
    public void onForeground(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
