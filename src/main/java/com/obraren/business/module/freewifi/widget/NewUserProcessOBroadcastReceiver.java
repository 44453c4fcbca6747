/*
 * Passes a received broadcast to FreeVideoShowManager as the start of the new user flow, after
 * push tracking and a debug log.
 */
package com.obraren.business.module.freewifi.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.app.StringCipher;
import com.obraren.business.module.freewifi.FreeVideoShowManager;
import com.obraren.toolutil.log.LogUtil;

/**
 * 进入到新用户引导的广播
 */
public class NewUserProcessOBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        LogUtil.debug(this, StringCipher.encrypt(""));
        // A null intent is still tracked and logged, but the manager is not notified.
        if (intent != null) {
            FreeVideoShowManager.getInstance().onNewUserProcessReceived();
        }
    }
}
