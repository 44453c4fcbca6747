/*
 * Gets a device location on demand by blocking the calling thread while a handler drives
 * LocationManager: it tries GPS first, moves to the network provider when the GPS timer fires, and
 * gives up when the network timer fires. The caller waits on this object's monitor. The listener,
 * the timeout step and the failure paths call notifyAll so the caller resumes. A fix is kept in
 * cachedLocation and reused for five seconds, and locate runs fetches one at a time under the
 * class lock so concurrent callers share one request.
 */
package com.mob.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.mob.tools.ErrorReporter;
import com.mob.tools.HandlerFactory;

@SuppressLint("MissingPermission")
public class LocationProvider {

	private static final int MSG_START = 0;
	private static final int MSG_FALLBACK = 1;
	private static final int MSG_TIMEOUT = 2;
	/**
	 * Age limit for reusing cachedLocation; a fix stamped at 10000 ms is returned until 15000 ms.
	 */
	private static final int LOCATION_VALID_MS = 5 * 1000;

	private static LocationProvider sInstance;

	/**
	 * Seconds, copied in by fetchLocation and read by the handler steps; 0 disables that provider,
	 * and a negative value enables it but schedules no timer.
	 */
	private int gpsTimeout;
	private int networkTimeout;
	/**
	 * Result passed from the listener to the waiting fetchLocation, then cleared after each fetch.
	 */
	private Location pendingLocation;
	private Location cachedLocation;
	private long lastFixTime;
	private LocationManager locationManager;

	/**
	 * Runs the three steps of a fetch; any throwable wakes the waiting caller so fetchLocation
	 * doesn't stay blocked.
	 */
	private Handler handler = HandlerFactory.newHandler("T-lct", new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case MSG_START:
						startLocating();
						break;
					case MSG_FALLBACK:
						fallbackToNetwork();
						break;
					case MSG_TIMEOUT:
						onTimeout();
						break;
				}
			} catch (Throwable t) {
				ErrorReporter.getInstance().warn(t);
				wakeWaiters();
			}
			return false;
		}

	});

	/**
	 * The first fix cancels both timers and the subscription so no later step runs, then stores
	 * copies of the fix; the finally block wakes the caller even if that bookkeeping throws.
	 */
	private LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			try {
				handler.removeMessages(MSG_FALLBACK);
				handler.removeMessages(MSG_TIMEOUT);
				locationManager.removeUpdates(this);
				pendingLocation = new Location(location);
				cachedLocation = new Location(location);
				lastFixTime = System.currentTimeMillis();
			} catch (Throwable t) {
				ErrorReporter.getInstance().warn(t);
			} finally {
				wakeWaiters();
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

	};

	private LocationProvider() {
	}

	private void requestGpsUpdates() {
		try {
			// Names come from StringTable by index; explicit parameter types make reflection match
			// the overload taking long and float.
			String method = StringTable.get(124);
			String provider = StringTable.get(122);
			ReflectUtils.invokeInstanceMethodWithTypes(locationManager, method,
					new Object[]{provider, 1000, 0, locationListener},
					new Class[]{String.class, long.class, float.class, LocationListener.class});
			// Only a positive timeout schedules the move to network; a negative one leaves the
			// wait to end only on a fix.
			if (gpsTimeout > 0) {
				// Seconds to milliseconds, so 10 becomes 10000.
				handler.sendEmptyMessageDelayed(MSG_FALLBACK, gpsTimeout * 1000);
			}
		} catch (Throwable t) {
			ErrorReporter.getInstance().debug(t);
			// If the request fails, go straight to the network step.
			handler.sendEmptyMessage(MSG_FALLBACK);
		}
	}

	private void requestNetworkUpdates() {
		try {
			String method = StringTable.get(124);
			String provider = StringTable.get(123);
			ReflectUtils.invokeInstanceMethodWithTypes(locationManager, method,
					new Object[]{provider, 1000, 0, locationListener},
					new Class[]{String.class, long.class, float.class, LocationListener.class});
			if (networkTimeout > 0) {
				handler.sendEmptyMessageDelayed(MSG_TIMEOUT, networkTimeout * 1000);
			}
		} catch (Throwable t) {
			ErrorReporter.getInstance().debug(t);
			// A failed request goes straight to the timeout step, which wakes the caller.
			handler.sendEmptyMessage(MSG_TIMEOUT);
		}
	}

	/**
	 * Picks GPS if its timeout is nonzero and the provider is enabled, otherwise network on the
	 * same terms; with neither, the caller wakes with no fix.
	 */
	private void startLocating() {
		boolean gps = gpsTimeout != 0;
		boolean net = networkTimeout != 0;
		if (locationManager != null) {
			if (gps && locationManager.isProviderEnabled("gps")) {
				requestGpsUpdates();
			} else if (net && locationManager.isProviderEnabled("network")) {
				requestNetworkUpdates();
			} else {
				wakeWaiters();
			}
		} else {
			wakeWaiters();
		}
	}

	private void fallbackToNetwork() {
		if (locationManager != null) {
			// Drops the GPS subscription first so the listener is not fed by both providers.
			locationManager.removeUpdates(locationListener);
			boolean net = networkTimeout != 0;
			if (net && locationManager.isProviderEnabled("network")) {
				requestNetworkUpdates();
			} else {
				wakeWaiters();
			}
		}
	}

	private void onTimeout() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		wakeWaiters();
	}

	/**
	 * notifyAll needs this object's monitor; it pairs with wait() in fetchLocation.
	 */
	private void wakeWaiters() {
		try {
			synchronized (this) {
				notifyAll();
			}
		} catch (Throwable t) {
			ErrorReporter.getInstance().warn(t);
		}
	}

	/**
	 * Tries the provider name at index 122, then 123 if that gives null; any failure returns null.
	 */
	private Location getLastKnownLocation() {
		Location location = null;
		try {
			String providerName = StringTable.get(122);
			location = (Location) ReflectUtils.invokeInstanceMethod(locationManager,
					StringTable.get(121), providerName);
			if (location == null) {
				providerName = StringTable.get(123);
				location = (Location) ReflectUtils.invokeInstanceMethod(locationManager,
						StringTable.get(121), providerName);
			}
		} catch (Throwable t) {
			ErrorReporter.getInstance().debug(t);
		}
		return location;
	}

	/**
	 * forceRefresh skips the cache; a copy is returned so callers can't change the cached fix.
	 */
	private Location getCachedLocation(boolean forceRefresh) {
		boolean valid = !forceRefresh && cachedLocation != null &&
				System.currentTimeMillis() - lastFixTime <= LOCATION_VALID_MS;
		return valid ? new Location(cachedLocation) : null;
	}

	private Location fetchLocation(Context context, int gpsTimeoutSec,
								   int networkTimeoutSec, boolean includeLastKnown) {
		Location location = null;
		try {
			ActivityThreadHelper helper = ActivityThreadHelper.getInstance(context);
			String perm = "android.permission.ACCESS_FINE_LOCATION";
			// Without fine-location permission nothing is requested and null is returned.
			if (!helper.checkPermission(perm)) {
				return location;
			}
			gpsTimeout = gpsTimeoutSec;
			networkTimeout = networkTimeoutSec;
			if (locationManager == null) {
				locationManager = (LocationManager) helper.getSystemService("location");
			}
			if (locationManager == null) {
				return null;
			}
			// Blocks until the handler thread reports a fix, a timeout or a failure
			synchronized (this) {
				// Posting while holding the monitor means the handler's notifyAll can't run until
				// wait() releases it, so the wake-up isn't lost.
				handler.sendEmptyMessageDelayed(MSG_START, 50);
				wait();
			}
			// With no live fix, the last known location may stand in.
			if (pendingLocation == null && includeLastKnown) {
				pendingLocation = getLastKnownLocation();
			}
			if (pendingLocation == null) {
				return null;
			}
			cachedLocation = new Location(pendingLocation);
			lastFixTime = System.currentTimeMillis();
			location = new Location(pendingLocation);
			// Cleared so a later fetch that ends without a fix doesn't return this one.
			pendingLocation = null;
		} catch (Throwable t) {
			ErrorReporter.getInstance().warn(t);
		}
		return location;
	}

	public static LocationProvider getInstance() {
		if (sInstance == null) {
			synchronized (LocationProvider.class) {
				if (sInstance == null) {
					sInstance = new LocationProvider();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Both timeouts default to 0, so startLocating wakes at once and only the last known location
	 * can be returned.
	 */
	public Location getLocation(Context context) {
		return getLocation(context, 0);
	}

	public Location getLocation(Context context, int gpsTimeout) {
		return getLocation(context, gpsTimeout, 0);
	}

	public Location getLocation(Context context, int gpsTimeout, int networkTimeout) {
		return getLocationAllowingLast(context, gpsTimeout, networkTimeout, true);
	}

	public Location getLocationAllowingLast(Context context, int gpsTimeout,
											int networkTimeout, boolean includeLastKnown) {
		return locate(context, gpsTimeout, networkTimeout, includeLastKnown, false);
	}

	/**
	 * The cache is checked again under the class lock, so a caller that waited behind another
	 * fetch reuses its fix instead of starting a new one.
	 */
	public Location locate(Context context, int gpsTimeout, int networkTimeout,
						   boolean includeLastKnown, boolean forceRefresh) {
		Location location = getCachedLocation(forceRefresh);
		if (location == null) {
			synchronized (LocationProvider.class) {
				location = getCachedLocation(forceRefresh);
				if (location == null) {
					location = fetchLocation(context, gpsTimeout, networkTimeout, includeLastKnown);
				}
			}
		}
		return location;
	}

}
