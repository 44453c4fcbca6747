/*
 * Broadcast receiver that turns each broadcast it gets into a successful scan-finished call on its
 * listener.
 */
package com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiScan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.ApplicationHelper;

/**
 * WiFi scan receiver.
 */
public class WifiScanReceiver extends BroadcastReceiver
{
	@NonNull
	private final ScanFinishListener listener;

	public WifiScanReceiver(@NonNull ScanFinishListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
		// Passes true without reading the intent, so which broadcasts count as a finished scan
		// depends only on where this receiver is registered.
		listener.onFinished(true);
		ApplicationHelper.refresh();
	}
}
