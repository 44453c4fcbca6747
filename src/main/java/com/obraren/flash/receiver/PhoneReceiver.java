package com.obraren.flash.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.tool.utils.LogUtil;

import unnamed.FlashLamp;

public class PhoneReceiver extends BroadcastReceiver {

    private void onRinging() {
        FlashLamp.flashIfAllowed("call");
    }


    private void onCallIdle() {
        FlashLamp.stop();
    }

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // SYSTEM_HIGH_PRIORITY is 1000, so this asks for 999, just under the system range.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);

        context.registerReceiver(new PhoneReceiver(), filter);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // State comes as a string extra; a missing or empty value is ignored below.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        LogUtil.d("PhoneReceiver", "state=" + state);

        if (!TextUtils.isEmpty(state)) {
            // Every state except ringing, that is both off-hook and idle, stops the flash.
            if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
                onRinging();
            } else {
                onCallIdle();
            }
        }
    }
}
