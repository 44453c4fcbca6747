/*
 * Broadcast receiver that reads a Wi-Fi state code from the incoming intent and tells its listener
 * when Wi-Fi became disabled or enabled.
 */
package com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.app.StringCipher;

public final class WifiStateReceiver extends BroadcastReceiver
{
	@NonNull
	private final WifiStateListener listener;

	public WifiStateReceiver(@NonNull WifiStateListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, @NonNull Intent intent)
	{
		PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
		// The extra's key comes from StringCipher. A missing extra yields 0, which matches neither
		// handled state.
		final int wifi_state = intent.getIntExtra(StringCipher.encrypt(""), 0);
		switch (wifi_state)
		{
			case WifiManager.WIFI_STATE_DISABLED:
				listener.onWifiDisabled();
				break;
			case WifiManager.WIFI_STATE_ENABLED:
				listener.onWifiEnabled();
				break;
			// Transitional states such as disabling or enabling, and any unknown codes, are
			// ignored.
			default:
				break;
		}
	}
}
