/*
 * Intercepts every message handled by the application's main-thread handler, reached by reflection
 * through ActivityThreadHelper and ReflectUtils, and passes each one to registered listeners
 * before the handler's previous callback sees it. The static initializer installs the replacement
 * callback once, when the class is first initialized. addListener and removeListener edit a shared
 * set, and dispatch reads it, all under a lock on the set itself. Each message is routed by its
 * what code to one MessageListener method, which receives the thread object and the message.
 * Failures during installation or inside a listener go to ErrorReporter and are never rethrown.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Message;

import com.mob.tools.ErrorReporter;

import java.util.HashSet;

/**
 * 消息分发
 *
 */
public class MessageDispatcher {

	/**
	 * Shared registry of listeners; being a HashSet, adding an equal listener twice keeps one
	 * entry, so it is called once per message. Every access synchronizes on this object.
	 */
	private static HashSet<MessageListener> listeners = new HashSet<MessageListener>();

	// Replaces the callback of the ActivityThread's "mH" handler so that every message is
	// passed to the listeners first and then to the original callback, if there was one.
	static {
		// Because calling addListener or removeListener first initializes the class, this block
		// runs before any listener is stored. If any reflective step throws, the catch below
		// reports it and no callback is installed, so registered listeners are never called.
		try {
			Object activityThread = ActivityThreadHelper.currentActivityThread();
			Object mH = ReflectUtils.getInstanceField(activityThread, "mH");
			// The field name built here is used both to read the handler's existing callback and
			// to replace it, so both calls must use the same string.
			String mCallback = "m" + "C" + "al" + "lb" + "ac" + "k";
			// Kept so the new callback can delegate to it; it is null when the handler had no
			// callback, which the end of handleMessage checks.
			final Handler.Callback oc = (Handler.Callback) ReflectUtils.getInstanceField(mH, mCallback);
			ReflectUtils.setInstanceField(mH, mCallback, new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					// The set is copied under the lock and iterated outside it, so listener code
					// runs without holding the lock and a listener may add or remove listeners
					// during dispatch without a ConcurrentModificationException. Such changes take
					// effect from the next message.
					MessageListener[] ls;
					synchronized (listeners) {
						ls = listeners.toArray(new MessageListener[0]);
					}
					for (MessageListener l : ls) {
						try {
							// Each handled what value maps to exactly one listener method, for
							// example 100 calls onLaunchActivity and 155 calls onAttachAgent. A
							// value with no case, such as 117 or anything above 155, reaches no
							// listener but still goes to the previous callback below.
							switch (msg.what) {
							case 100:
								l.onLaunchActivity(activityThread, msg);
								break;
							case 101:
								l.onPauseActivity(activityThread, msg);
								break;
							case 102:
								l.onPauseActivityFinishing(activityThread, msg);
								break;
							case 103:
								l.onStopActivityShow(activityThread, msg);
								break;
							case 104:
								l.onStopActivityHide(activityThread, msg);
								break;
							case 105:
								l.onShowWindow(activityThread, msg);
								break;
							case 106:
								l.onHideWindow(activityThread, msg);
								break;
							case 107:
								l.onResumeActivity(activityThread, msg);
								break;
							case 108:
								l.onSendResult(activityThread, msg);
								break;
							case 109:
								l.onDestroyActivity(activityThread, msg);
								break;
							case 110:
								l.onBindApplication(activityThread, msg);
								break;
							case 111:
								l.onExitApplication(activityThread, msg);
								break;
							case 112:
								l.onNewIntent(activityThread, msg);
								break;
							case 113:
								l.onReceiver(activityThread, msg);
								break;
							case 114:
								l.onCreateService(activityThread, msg);
								break;
							case 115:
								l.onServiceArgs(activityThread, msg);
								break;
							case 116:
								l.onStopService(activityThread, msg);
								break;
							case 118:
								l.onConfigurationChanged(activityThread, msg);
								break;
							case 119:
								l.onCleanUpContext(activityThread, msg);
								break;
							case 120:
								l.onGcWhenIdle(activityThread, msg);
								break;
							case 121:
								l.onBindService(activityThread, msg);
								break;
							case 122:
								l.onUnbindService(activityThread, msg);
								break;
							case 123:
								l.onDumpService(activityThread, msg);
								break;
							case 124:
								l.onLowMemory(activityThread, msg);
								break;
							case 125:
								l.onActivityConfigurationChanged(activityThread, msg);
								break;
							case 126:
								l.onRelaunchActivity(activityThread, msg);
								break;
							case 127:
								l.onProfilerControl(activityThread, msg);
								break;
							case 128:
								l.onCreateBackupAgent(activityThread, msg);
								break;
							case 129:
								l.onDestroyBackupAgent(activityThread, msg);
								break;
							case 130:
								l.onSuicide(activityThread, msg);
								break;
							case 131:
								l.onRemoveProvider(activityThread, msg);
								break;
							case 132:
								l.onEnableJit(activityThread, msg);
								break;
							case 133:
								l.onDispatchPackageBroadcast(activityThread, msg);
								break;
							case 134:
								l.onScheduleCrash(activityThread, msg);
								break;
							case 135:
								l.onDumpHeap(activityThread, msg);
								break;
							case 136:
								l.onDumpActivity(activityThread, msg);
								break;
							case 137:
								l.onSleeping(activityThread, msg);
								break;
							case 138:
								l.onSetCoreSettings(activityThread, msg);
								break;
							case 139:
								l.onUpdatePackageCompatibilityInfo(activityThread, msg);
								break;
							case 140:
								l.onTrimMemory(activityThread, msg);
								break;
							case 141:
								l.onDumpProvider(activityThread, msg);
								break;
							case 142:
								l.onUnstableProviderDied(activityThread, msg);
								break;
							case 143:
								l.onRequestAssistContextExtras(activityThread, msg);
								break;
							case 144:
								l.onTranslucentConversionComplete(activityThread, msg);
								break;
							case 145:
								l.onInstallProvider(activityThread, msg);
								break;
							case 146:
								l.onNewActivityOptions(activityThread, msg);
								break;
							case 147:
								l.onCancelVisibleBehind(activityThread, msg);
								break;
							case 148:
								l.onBackgroundVisibleBehindChanged(activityThread, msg);
								break;
							case 149:
								l.onEnterAnimationComplete(activityThread, msg);
								break;
							case 150:
								l.onStartBinderTracking(activityThread, msg);
								break;
							case 151:
								l.onStopBinderTrackingAndDump(activityThread, msg);
								break;
							case 152:
								l.onMultiWindowModeChanged(activityThread, msg);
								break;
							case 153:
								l.onPictureInPictureModeChanged(activityThread, msg);
								break;
							case 154:
								l.onLocalVoiceInteractionStarted(activityThread, msg);
								break;
							case 155:
								l.onAttachAgent(activityThread, msg);
								break;
							}

						} catch (Throwable t) {
							// Caught per listener, so an exception from one is reported and the
							// loop continues with the remaining listeners and the previous
							// callback.
							ErrorReporter.getInstance().report(t);
						}
					}
					// Handler treats a true result as the message being fully handled and skips
					// its own handleMessage; false lets it run. Listeners cannot affect this
					// result: only the previous callback's answer is returned, and with none the
					// handler always handles the message itself.
					if (oc != null) {
						return oc.handleMessage(msg);
					} else {
						return false;
					}
				}
			});
		} catch (Throwable t) {
			// Reported instead of thrown, so class initialization still succeeds and addListener
			// and removeListener keep working, only without dispatch.
			ErrorReporter.getInstance().report(t);
		}
	}

	/**
	 * Registers a listener for all later messages; whether it counts as a duplicate depends on the
	 * listener's equals and hashCode.
	 */
	public static void addListener(MessageListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	/**
	 * Takes effect from the next message; a dispatch already running uses its earlier copy of the
	 * set and may still call the removed listener.
	 */
	public static void removeListener(MessageListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/**
	 * Base class whose methods are all empty, so subclasses override only the events they care
	 * about. target is the object returned by currentActivityThread, and the same Message instance
	 * is then handed to the previous callback, so changes a listener makes to it are seen
	 * downstream.
	 */
	public static abstract class MessageListener {

		/**
		 * Called for what value 133.
		 */
		protected void onDispatchPackageBroadcast(Object target, Message msg) {
		}

		protected void onBindService(Object target, Message msg) {
		}

		protected void onGcWhenIdle(Object target, Message msg) {
		}

		protected void onAttachAgent(Object target, Message msg) {
		}

		protected void onStopService(Object target, Message msg) {
		}

		protected void onReceiver(Object target, Message msg) {
		}

		protected void onServiceArgs(Object target, Message msg) {
		}

		protected void onNewActivityOptions(Object target, Message msg) {
		}

		protected void onDumpProvider(Object target, Message msg) {
		}

		/**
		 * Called for what value 110.
		 */
		protected void onBindApplication(Object target, Message msg) {
		}

		/**
		 * Called for what value 107.
		 */
		protected void onResumeActivity(Object target, Message msg) {
		}

		protected void onUnbindService(Object target, Message msg) {
		}

		protected void onCleanUpContext(Object target, Message msg) {
		}

		protected void onRequestAssistContextExtras(Object target, Message msg) {
		}

		protected void onLowMemory(Object target, Message msg) {
		}

		protected void onSuicide(Object target, Message msg) {
		}

		protected void onConfigurationChanged(Object target, Message msg) {
		}

		protected void onMultiWindowModeChanged(Object target, Message msg) {
		}

		protected void onStopBinderTrackingAndDump(Object target, Message msg) {
		}

		protected void onDumpActivity(Object target, Message msg) {
		}

		protected void onDumpService(Object target, Message msg) {
		}

		protected void onPictureInPictureModeChanged(Object target, Message msg) {
		}

		/**
		 * Called for what value 140.
		 */
		protected void onTrimMemory(Object target, Message msg) {
		}

		protected void onRemoveProvider(Object target, Message msg) {
		}

		protected void onSleeping(Object target, Message msg) {
		}

		/**
		 * Called for what value 102, whereas onPauseActivity receives 101.
		 */
		protected void onPauseActivityFinishing(Object target, Message msg) {
		}

		protected void onDumpHeap(Object target, Message msg) {
		}

		protected void onDestroyBackupAgent(Object target, Message msg) {
		}

		protected void onStartBinderTracking(Object target, Message msg) {
		}

		/**
		 * Called for what value 100.
		 */
		protected void onLaunchActivity(Object target, Message msg) {
		}

		protected void onHideWindow(Object target, Message msg) {
		}

		protected void onEnableJit(Object target, Message msg) {
		}

		protected void onCreateBackupAgent(Object target, Message msg) {
		}

		protected void onBackgroundVisibleBehindChanged(Object target, Message msg) {
		}

		protected void onUpdatePackageCompatibilityInfo(Object target, Message msg) {
		}

		protected void onNewIntent(Object target, Message msg) {
		}

		protected void onLocalVoiceInteractionStarted(Object target, Message msg) {
		}

		protected void onEnterAnimationComplete(Object target, Message msg) {
		}

		protected void onRelaunchActivity(Object target, Message msg) {
		}

		/**
		 * Called for what value 101.
		 */
		protected void onPauseActivity(Object target, Message msg) {
		}

		protected void onUnstableProviderDied(Object target, Message msg) {
		}

		protected void onCreateService(Object target, Message msg) {
		}

		protected void onSendResult(Object target, Message msg) {
		}

		protected void onScheduleCrash(Object target, Message msg) {
		}

		protected void onSetCoreSettings(Object target, Message msg) {
		}

		protected void onProfilerControl(Object target, Message msg) {
		}

		protected void onExitApplication(Object target, Message msg) {
		}

		protected void onShowWindow(Object target, Message msg) {
		}

		/**
		 * Called for what value 109.
		 */
		protected void onDestroyActivity(Object target, Message msg) {
		}

		/**
		 * Called for what value 103; onStopActivityHide receives 104.
		 */
		protected void onStopActivityShow(Object target, Message msg) {
		}

		protected void onInstallProvider(Object target, Message msg) {
		}

		protected void onActivityConfigurationChanged(Object target, Message msg) {
		}

		protected void onStopActivityHide(Object target, Message msg) {
		}

		protected void onTranslucentConversionComplete(Object target, Message msg) {
		}

		/**
		 * Called for what value 147; it is the last case before onBackgroundVisibleBehindChanged
		 * at 148.
		 */
		protected void onCancelVisibleBehind(Object target, Message msg) {
		}
	}

}
