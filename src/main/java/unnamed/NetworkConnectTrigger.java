/*
 * Fires the owning trigger when the device reports a network connection. register attaches a
 * receiver that checks each broadcast's action and reads a NetworkInfo extra. On the CONNECTED
 * state it calls onTrigger on this trigger. checkConditions allows the trigger to proceed only
 * when the ad load state is both finished and paused. The action name, extra key, trigger name and
 * log messages all come from StringCipher.encrypt.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * @description: 网络连接触发器
 */
final class NetworkConnectTrigger extends BaseTriggerAd {

    NetworkConnectTrigger(@NonNull PluginControl pluginControl) {
        super(pluginControl);
    }

    @Override
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        // High priority lets this receiver run ahead of lower-priority receivers for ordered
        // broadcasts.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction(StringCipher.encrypt(""));
        // The receiver keeps a reference to this trigger so matching broadcasts route back to
        // onTrigger. Each call registers a new receiver.
        context.registerReceiver(new NetworkStateReceiver(this), intentFilter);
    }

    @Override
    protected boolean checkConditions(AdLoadState state) {
        // Both checks must pass. A load that is unfinished or not paused logs and blocks the
        // trigger.
        if (!state.isFinished()) {
            LogUtils.logd(TAG, StringCipher.encrypt(""));
            return false;
        }
        if (!state.isPaused()) {
            LogUtils.logd(TAG, StringCipher.encrypt(""));
            return false;
        }

        return true;
    }

    @Override
    protected String getName() {
        return StringCipher.encrypt("");
    }

    static class NetworkStateReceiver extends BroadcastReceiver {

        private final BaseTriggerAd trigger;

        NetworkStateReceiver(@NonNull BaseTriggerAd trigger) {
            this.trigger = trigger;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // A null intent or action is ignored. The action must equal the same string used in
            // the filter.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();

            if (!StringCipher.encrypt("").equals(action)) {
                return;
            }

            //获取网络信息
            Parcelable parcelableExtra = intent.getParcelableExtra(StringCipher.encrypt(""));
            // instanceof also rejects a missing extra. States other than CONNECTED are ignored, so
            // a disconnect never fires the trigger.
            if (parcelableExtra instanceof NetworkInfo) {
                //获取网络状态信息
                NetworkInfo.State state = ((NetworkInfo) parcelableExtra).getState();
                if (state == NetworkInfo.State.CONNECTED) {
                    trigger.onTrigger();
                }
            }
        }

    }
}
