/*
 * Handles a notification click broadcast: reports it to the Sensors Data push helper, logs it, and
 * cancels the notification with id 8 through the system notification service.
 */
package com.obraren.business.module.freewifi.widget;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.app.StringCipher;
import com.obraren.toolutil.log.LogUtil;

/**
 * 接收到用户通知栏点击的广播
 */
public class FreeWiFiProcessPushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        LogUtil.debug(this, StringCipher.encrypt(""));
        ((NotificationManager) context.getSystemService(StringCipher.encrypt(""))).cancel(8);
    }
}
