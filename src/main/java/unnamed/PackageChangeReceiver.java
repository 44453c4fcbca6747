/*
 * Listens for package broadcasts and acts when the affected package is the one InsideGuideManager
 * currently tracks. onReceive filters by action and hands the intent to PackageActionTask on a
 * background thread. That task compares the package name and checks the tracked config's title,
 * then records a statistics event and notifies DeviceUtils. Nothing is received until register
 * binds the receiver to the context passed in.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import c.x.s.InsideGuideService;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

final class PackageChangeReceiver extends BroadcastReceiver {

    private static final String logTag = InsideGuideService.TAG;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics hook runs before any filtering, so it sees every delivered broadcast,
        // including ones ignored below.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null || intent.getAction() == null){
            return;
        }

        String action = intent.getAction();
        if (action.equals(StringCipher.encrypt(""))
                || action.equals(StringCipher.encrypt(""))) {
            LogUtils.logd(logTag, StringCipher.encrypt(""));
            // Intents without data are dropped because the task reads the package name from the
            // data URI.
            if (context != null && intent.getData() != null){
                HandlerThreadUtils.runInBackground(new PackageActionTask(context, intent));
            }
        }
    }

    /**
     *
     * @param applicationContext use application context
     */
    void register(Context applicationContext){
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringCipher.encrypt(""));
        filter.addAction(StringCipher.encrypt(""));
        filter.addDataScheme(StringCipher.encrypt(""));
        // The high priority asks the system to place this receiver ahead of lower-priority
        // receivers for matching broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        applicationContext.registerReceiver(this, filter);
    }

    static class PackageActionTask implements Runnable{

        private final Context appContext;
        private final Intent actionIntent;

        PackageActionTask(Context context, Intent intent) {
            this.appContext = context;
            this.actionIntent = intent;
        }

        @Override
        public void run() {
            // For a package URI the scheme-specific part is the package name itself.
            String packageName = actionIntent.getData().getSchemeSpecificPart();
            if (packageName == null){
                return;
            }

            InsideGuideManager manager = InsideGuideManager.getInstance(appContext);
            String currentPkgName = manager.getCurrentPackageName();
            if (packageName.equals(currentPkgName)) {
                LogUtils.logd(logTag, StringCipher.encrypt(""));
                AdLoadState config = manager.getConfig();
                String title = config == null ? null : config.getTitle();
                // Without a non-empty title no event is tracked and DeviceUtils is not notified.
                if (TextUtils.isEmpty(title)) {
                    return;
                }


                StatisticsManager.get().event(StringCipher.encrypt(""))
                        .param(packageName)
                        .value(title)
                        .track();
                DeviceUtils.handlePackageChange(appContext, packageName);
            }

        }
    }
}
