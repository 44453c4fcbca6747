/*
 * Measures how long the novel library's WebActivity stays alive and reports it as
 * "Hummer_LP_info_impression" with browse_duration in milliseconds. Creation stores a timestamp
 * under the class name, and destruction subtracts it from the current time. The config is static
 * and set by NovelLoaderImpl, so reports carry whichever config was set last.
 */
package com.velsania.novel.xiaoman;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;

import iwangzha.com.novel.activity.WebActivity;

import java.util.HashMap;
import java.util.Map;

public final class WebActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

	/**
	 * Keyed by class name, so only one start time is held; a second WebActivity created before the
	 * first is destroyed replaces it.
	 */
	private final Map<String, Long> times = new HashMap<>();
	private static ContentConfig config;

	public static void setConfig(ContentConfig config1) {
		config = config1;
	}

	@Override
	public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
		if (activity instanceof WebActivity) {
			times.put(WebActivity.class.getName(), System.currentTimeMillis());
		}
	}

	@Override
	public void onActivityStarted(@NonNull Activity activity) {

	}

	@Override
	public void onActivityResumed(@NonNull Activity activity) {

	}

	@Override
	public void onActivityPaused(@NonNull Activity activity) {

	}

	@Override
	public void onActivityStopped(@NonNull Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(@NonNull Activity activity) {
		if (activity instanceof WebActivity) {
			Long aLong = times.get(WebActivity.class.getName());
			// With no recorded start, 0 is used as the start time.
			if (aLong == null) {
				aLong = 0L;
			}
			long d = System.currentTimeMillis() - aLong;
			ContentStatistics.newRequest("Hummer_LP_info_impression")
					.config(config).put("browse_duration", d)
					.request23();
		}
	}
}
