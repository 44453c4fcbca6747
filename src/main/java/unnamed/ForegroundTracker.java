/*
 * Tracks when the app switches between foreground and background and reports each switch to
 * registered listeners. A lazily created singleton owns a Handler, and listener notifications and
 * additions run in its callback. The activity lifecycle callbacks it registers only post messages
 * to that Handler. The shared startTime is nonzero while the app counts as foreground, and it
 * marks the start of the interval whose length is sent with the background message.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashSet;

public class ForegroundTracker {
	private static ForegroundTracker instance;
	
	private final HashSet<com.mob.commons.u3025> listeners = new HashSet<com.mob.commons.u3025>();
	private volatile Handler handler;
	private String currentActivity = null;
	private long startTime = 0L;

	private ForegroundTracker() {
		handler = com.mob.tools.u3fd.ݩ(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				// Neither branch notifies listeners, because the helpers only dispatch when their
				// last argument is true; this step only seeds startTime before the callbacks are
				// registered.
				case 0: { // initial state, then register Activity callbacks
					if (com.mob.tools.utils.ua85.ሤ(com.mob.u3025.getContext()).Ͻ()) {
						startTime = SystemClock.elapsedRealtime();
						notifyForeground(false);
					} else {
						notifyBackground(0, false);
					}
					registerActivityCallbacks();
				}
				break;
				
				case 1: { // entered foreground
					notifyForeground(true);
				}
				break;
				
				case 2: { // entered background
					notifyBackground((Long) msg.obj, true);
				}
				break;
				
				case 3: { // add listener
					try {
						com.mob.commons.u3025 l = (com.mob.commons.u3025) msg.obj;
						if (l != null) {
							listeners.add(l);
							// A new listener is told the current state at once. The first argument
							// is true when startTime is set, and the second is true only on this
							// path, marking this first report.
							l.〥(startTime > 0, true, 0);
						}
					} catch (Throwable t) {
						com.mob.tools.u1547.〥().ᕇ(t);
					}
				}
				break;
				}
				return false;
			}
		});
	}

	public static synchronized ForegroundTracker getInstance() {
		if (instance == null) {
			instance = new ForegroundTracker();
			if (instance.handler != null) {
				// Message 0 is posted once, right after the only construction, so the initial
				// state check and callback registration run a single time.
				instance.handler.sendEmptyMessage(0);
			}
		}
		return instance;
	}
	
	public void addListener(com.mob.commons.u3025 listener) {
		if (listener == null) {
			return;
		}
		
		synchronized (listeners) {
			// Returns early for a listener already in the set; the actual insert happens later on
			// the Handler, and the HashSet keeps a single entry for duplicates.
			if (listeners.contains(listener)) {
				return;
			}
			if (handler != null) {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = listener;
				handler.sendMessage(msg);
			}
		}
	}
	
	public void removeListener(com.mob.commons.u3025 listener) {
		if (listener == null) {
			return;
		}
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	private void notifyForeground(boolean fromTracker) {
		if (fromTracker) {
			dispatchListeners(true, false, 0);
		}
	}
	
	private void notifyBackground(long duration, boolean fromTracker) {
		if (fromTracker) {
			dispatchListeners(false, false, duration);
		}
	}
	
	private void dispatchListeners(boolean resume, boolean justStartedMd, long duration) {
		synchronized (listeners) {
            for (com.mob.commons.u3025 tracker : listeners) {
                tracker.〥(resume, justStartedMd, duration);
            }
        }
	}

	private void registerActivityCallbacks() {
		com.mob.tools.utils.u3025.ᨿ(com.mob.u3025.getContext()).અ(new com.mob.tools.utils.u3025.u1fe6() {
			
			@Override
			public void τ(Activity activity, Bundle savedInstanceState) {
			}
			
			@Override
			public void ݩ(Activity activity) {
				// Only the first such call after a reset starts timing and posts the foreground
				// message; later activities just replace currentActivity.
				if (startTime == 0) {
					startTime = SystemClock.elapsedRealtime();
					if (handler != null) {
						handler.sendEmptyMessage(1);
					}
				}
				currentActivity = activity.toString();
			}
			
			@Override
			public void ࠈ(Activity activity) {
				if (startTime > 0) {
					ᕇ(activity);
				}
			}
			
			@Override
			public void Ͻ(Activity activity) {
			}
			
			@Override
			public void ᕇ(Activity activity) {
				// Only the activity last recorded, or any activity when none is recorded, ends the
				// foreground period. Example: startTime 10000 and elapsedRealtime 25000 give a
				// duration of 15000 ms.
				if (currentActivity == null ||
						activity.toString().equals(currentActivity.toString())) {
					if (handler != null) {
						long duration = 0;
						if (startTime > 0) {
							duration = SystemClock.elapsedRealtime() - startTime;
						}
						Message msg = new Message();
						msg.what = 2;
						msg.obj = duration;
						handler.sendMessage(msg);
					}
					startTime = 0;
					currentActivity = null;
				}
			}
			
			@Override
			public void અ(Activity activity) {
			}

			@Override
			public void 〥(Activity activity, Bundle outState) {
			}
		});
	}
}
