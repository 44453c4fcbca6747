/*
 * Turns ad lifecycle callbacks into key-behavior reports for the ad SDK. It counts video shows,
 * and eCPM values of 50 or more, only during an early window after first use. The counters and the
 * window deadline live in static fields that start at -1, meaning "not loaded yet". Each field is
 * read lazily from ReflectUtils storage and written back after every change, so the totals survive
 * a process restart. isLimited gates trackVideoShow and onEcpmReported. onAdAction forwards
 * actions to AdActionDispatcher, whose listeners init registers.
 */
package com.obraren.analysis.behavior;

import android.util.Log;

import com.obraren.analysis.AdLimitConstants.AdLimitKeys;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.utils.DebugUtil;
import com.obraren.tool.utils.LogUtil;
import com.obraren.tool.utils.ReflectUtils;
import com.obraren.toolutil.date.DateUtil;

import unnamed.AdActionDispatcher;
import unnamed.EcpmReporter;
import unnamed.TrackingActionListener;
import unnamed.LoggingActionListener;

/**
 * 用户行为处理入口
 */
public class AdBehaviorTracker { 
	private static final String LOG_TAG = "XAX";
	
	/**
	 * Returns true once the window has ended. A stored false flag ends it for good. Otherwise the
	 * deadline is 172800000 ms (48 hours) after the day start of the first call, and it is
	 * persisted once. Example: a first call at 10:00 on day D sets the deadline to 00:00 on day
	 * D+2, a 38-hour window. The first call after the deadline stores the flag as false, so later
	 * calls skip the clock check.
	 */
	private synchronized boolean isLimited() {
		final boolean limited;

		final boolean isLimited = !ReflectUtils.getBoolean(AdLimitKeys.UPLOAD_AD_SHOW_TIMES, true);
		if (isLimited) {
			limited = true;
			logEvent(LogcatCode.OVER_50ECPM_LIMIT, "true");
		} else {
			if (lastLimitTimestamp == -1) {
				// 进程重启后先从本地读取之前记录的截止时间
				lastLimitTimestamp = ReflectUtils.getLong(AdLimitKeys.LIMIT_SHOW_TIMESTAMP, -1);
				if (lastLimitTimestamp == -1) {
					// 首次记录：截止时间为两天之后
					final long tomorrow = DateUtil.getDayStartMillis(System.currentTimeMillis()) + 172800000L;
					lastLimitTimestamp = tomorrow;
					ReflectUtils.putLong(AdLimitKeys.LIMIT_SHOW_TIMESTAMP, lastLimitTimestamp);
				}
			}

			final boolean now = System.currentTimeMillis() >= lastLimitTimestamp;
			if (now) {
				// 已过截止时间，之后不再上报
				final boolean noNeedAnymore = false;
				ReflectUtils.putBoolean(AdLimitKeys.UPLOAD_AD_SHOW_TIMES, noNeedAnymore);
				logEvent(LogcatCode.OVER_50ECPM_LIMIT, "true");
				limited = true;
			} else {
				limited = false;
			}
		}
		return limited;
	}

	// 上报截止时间戳
	private static long lastLimitTimestamp = -1L;
	
	/**
	 * Reports the new running total, not a delta. For example, a stored count of 3 becomes 4 and
	 * "4" is sent under VIDEO_SHOW_COUNT.
	 */
	public synchronized void trackVideoShow() {
		final boolean limited = isLimited();
		if (limited) {
			return;
		}

		if (showCount == -1) {
			// 从本地读取累计值
			showCount = ReflectUtils.getInt(AdLimitKeys.FIRST_TWO_DAYS_SHOW_TIMES);
		}

		showCount++;
		logEvent(LogcatCode.VIDEO_SHOW_TIMES, String.valueOf(showCount));
		SceneAdSdk.triggerBehavior(BehaviorIds.VIDEO_SHOW_COUNT, String.valueOf(showCount));
		ReflectUtils.putInt(AdLimitKeys.FIRST_TWO_DAYS_SHOW_TIMES, showCount);
	}
	
	private static int showCount = -1;

	public void onNewUserRewardVideoClick(AdWorker worker) {
		// Only workers at position "1616" count, and each click or show is reported as a single
		// "1".
		final boolean isNewUserRewardVideo = "1616".equals(worker.getPosition());
		if (!isNewUserRewardVideo) {
			return;
		}

		logEvent(LogcatCode.NEW_USER_REWARD_VIDEO_CLICK, "1");
		SceneAdSdk.triggerBehavior(BehaviorIds.NEW_USER_REWARD_VIDEO_CLICK, "1");
	}

	public void onNewUserRewardVideoShow(AdWorker worker) {
		final boolean isNewUserRewardVideo = "1616".equals(worker.getPosition());
		if (!isNewUserRewardVideo) {
			return;
		}

		logEvent(LogcatCode.NEW_USER_REWARD_VIDEO_SHOW, "1");
		SceneAdSdk.triggerBehavior(BehaviorIds.NEW_USER_REWARD_VIDEO_SHOW, "1");
	}


	/**
	 * 上报 eCPM，不低于 50 时累计次数与总和
	 * @param ecpm eCPM 值
	 * @param adType 广告位
	 */
	public synchronized void onEcpmReported(double ecpm
			, String adType
	) {
		if (isLimited()) {
			return;
		}

		logEvent(LogcatCode.CURRENT_ECPM, String.format("position_%s：%s", adType, ecpm));
		// At most five values of 50 or more are counted. Once the count reaches 5, the method
		// returns before it loads or changes the sum. Example, starting from a stored count and
		// sum of 0: reports of 60 and then 80 give a count of 2, a sum of 140 and an average of
		// 70.
		final boolean over50 = ecpm >= 50;
		if (!over50) {
			return;
		}

		if (over50EcpmCount == -1) {
			over50EcpmCount = ReflectUtils.getInt(AdLimitKeys.OVER_50ECPM_TIMES);
		}
		
		if (over50EcpmCount >= 5) {
			return;
		}
		
		if (sumEcpm == -1) {
			sumEcpm = ReflectUtils.getDouble(AdLimitKeys.SUM_ECPM);
		}
		over50EcpmCount++;
		sumEcpm += ecpm;

		double averageEcpm = sumEcpm / (double) over50EcpmCount;
		logEvent(LogcatCode.OVER_50ECPM_TIMES, String.valueOf(over50EcpmCount));
        logEvent(LogcatCode.OVER_50ECPM_AVERAGE, String.valueOf(averageEcpm));
        logEvent(LogcatCode.OVER_50ECPM_SUM, String.valueOf(sumEcpm));
		SceneAdSdk.triggerBehavior(BehaviorIds.OVER_50ECPM_COUNT, String.valueOf(over50EcpmCount));
		SceneAdSdk.triggerBehavior(BehaviorIds.ECPM_AVERAGE, String.valueOf(averageEcpm));
		ReflectUtils.putInt(AdLimitKeys.OVER_50ECPM_TIMES, over50EcpmCount);
		ReflectUtils.putDouble(AdLimitKeys.SUM_ECPM, sumEcpm);
	}
	
	private static int over50EcpmCount = -1;
	private static double sumEcpm = -1;

	public synchronized void onAdAction(AdAction action, AdWorker worker) {
		// Actions from workers without ad info are dropped before anything else happens.
		final boolean isNoAds = worker.getAdInfo() == null;

		if (isNoAds) {
			return;
		}

		if (!initialized) {
			init();
		}

		AdActionDispatcher.getInstance().dispatch(action, worker);
	}
	
	private static void init() {
		// Clears the handlers and then registers the tracking, logging and eCPM listeners in that
		// order.
		AdActionDispatcher.getInstance().clearHandlers();
		AdActionDispatcher.getInstance().addHandler(new TrackingActionListener())
			.addHandler(new LoggingActionListener())
			.addHandler(new EcpmReporter());
		
		initialized = true;
	}
	
	private static boolean initialized = false;

	private static volatile AdBehaviorTracker instance;
	/**
	 * Uses double-checked locking on a volatile field, so init runs with the first instance.
	 */
	public static AdBehaviorTracker getInstance() {
		if (instance == null) {
			synchronized (AdBehaviorTracker.class) {
				if (instance == null) {
					instance = new AdBehaviorTracker();
					init();
				}
			}
		}
		return instance;
	}
	
	/**
	 * In non-debug builds, every event goes to Log.e under the tag "XAX_" plus the event's
	 * description. In debug builds, LogUtil prints a readable message, and the two new-user cases
	 * print a fixed 1 instead of msg.
	 */
	private void logEvent(LogcatCode event, String msg) {
		final boolean isProductEnv = !DebugUtil.isDebug();

		if (isProductEnv) {
			final String tag = String.format("%s_%s", LOG_TAG, event.getDesc());
			Log.e(tag, msg);
		} else {
			switch (event) {
				case NEW_USER_REWARD_VIDEO_SHOW: {
					LogUtil.log("新手激励视频展示次数上报：1");
					break;
				}
				case NEW_USER_REWARD_VIDEO_CLICK: {
					LogUtil.log("新手激励视频点击次数上报:1");
					break;
				}
				case CURRENT_ECPM:
					LogUtil.log("当前ecpm值为：" + msg);
					break;
				case OVER_50ECPM_TIMES:
					LogUtil.log("当前超过50ecpm上报次数为：" + msg);
					break;
				case OVER_50ECPM_AVERAGE:
					LogUtil.log("目前超过50ecpm上报均值为：" + msg);
					break;
				case OVER_50ECPM_SUM:
					LogUtil.log("目前超过50ecpm上报总值为：" + msg);
					break;
				case OVER_50ECPM_LIMIT:
					LogUtil.log("目前超过50ecpm上报关键行为已限制：" + msg);
					break;
				case VIDEO_SHOW_TIMES:
					LogUtil.log("当前累计广告展示次数为：" + msg);
					break;
				default:
					break;
			}
		}
	}
}
