package com.zalvabex.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 电池监听器.
 */
public class BatteryMonitor implements ReceiverLifecycle {

    private BroadcastReceiver receiver;

    private LockScreenView callback;

    public BatteryMonitor(LockScreenView callback) {
        this.callback = callback;
    }

    @Override
    public void register(Context context) {
        if (receiver != null) {
            return;
        }

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction() == null) {
                    return;
                }
                String action = intent.getAction();
                switch (action) {
                    case Intent.ACTION_POWER_CONNECTED:
                        LockScreenComponents.getLockScreen().setCharging(true);
                        break;
                    case Intent.ACTION_POWER_DISCONNECTED:
                        LockScreenComponents.getLockScreen().setCharging(false);
                        if (callback != null) {
                            callback.updateChargeIcon();
                        }
                        break;
                    case Intent.ACTION_BATTERY_CHANGED:
                        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                                || status == BatteryManager.BATTERY_STATUS_FULL;
                        LockScreenComponents.getLockScreen().setCharging(isCharging);
                        int level = intent.getIntExtra("level", 0);
                        int scale = intent.getIntExtra("scale", 100);
                        if (LockScreenComponents.getLockScreen().getLevel() != level) {
                            LockScreenComponents.getLockScreen().setLevel(level);
                            LockScreenComponents.getLockScreen().setPercent(level / ((float) scale));
                        }

                        // 刷新
                        if (callback != null) {
                            callback.updateChargeLevel();
                        }
                        break;
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void unregister(Context context) {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        callback = null;
    }
}
