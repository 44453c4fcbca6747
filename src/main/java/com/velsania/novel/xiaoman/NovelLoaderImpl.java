/*
 * Supplies the novel content either as a fragment to embed or by starting the novel library
 * through NovelManager.init. Both paths resolve the user id with NovelUserIdResolver and build a
 * fresh XiaomanNovelCallback tied to the caller's detail listener. Both also send a
 * "Hummer_info_request" statistic and store the config in WebActivityLifecycleTracker, so later
 * page-duration reports carry it.
 */
package com.velsania.novel.xiaoman;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.content.ContentLog;
import com.obraren.content.ContentType;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;
import com.obraren.content.novel.NovelLoader;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.novel.XiaomanFragment;

import iwangzha.com.novel.NovelAllFragment;
import iwangzha.com.novel.manager.NovelManager;

public final class NovelLoaderImpl implements NovelLoader {

	private final NovelParams params;
	private final ContentConfig config;
	private Activity activity;

	public NovelLoaderImpl(Activity activity, NovelParams params, ContentConfig config) {
		this.activity = activity;
		this.params = params;
		this.config = config;
	}

	@Override
	public ContentType getType() {
		return ContentType.NOVEL_XIAOMAN;
	}

	@Override
	public Fragment loadFragment() {
		String userId = NovelUserIdResolver.resolveUserId(params);
		// An empty id is only logged; loading still goes ahead with it.
		if (TextUtils.isEmpty(userId)) {
			ContentLog.e("请传入用户id");
		}

		NovelAllFragment fragment = NovelAllFragment.newInstance(userId);
		XiaomanNovelCallback callback = new XiaomanNovelCallback(config);
		callback.setDetailListener(params.getDetailListener());

		fragment.setPlaceId(config.sourceId);
		fragment.setNovelTxcCallback(callback);
		// The fragment and callback reference each other, because goLogin pushes a newly logged-in
		// user id back into this fragment.
		callback.setNovelFragment(fragment);

		ContentStatistics.newRequest("Hummer_info_request").config(config).request23();
		WebActivityLifecycleTracker.setConfig(config);

		// Callers receive the library fragment wrapped in a XiaomanFragment, not the library
		// fragment itself.
		XiaomanFragment resultFragment = new XiaomanFragment();
		resultFragment.setNovelFragment(fragment);
		return resultFragment;
	}

	@Override
	public void onDestroy() {
		activity = null;
	}

	@Override
	public void startActivity() {
		String userId = NovelUserIdResolver.resolveUserId(params);
		if (TextUtils.isEmpty(userId)) {
			ContentLog.e("请传入用户id");
		}

		XiaomanNovelCallback callback = new XiaomanNovelCallback(config);
		callback.setDetailListener(params.getDetailListener());

		Activity actualActivity = activity;
		// The activity is null after onDestroy or if none was passed, and in that case the current
		// top activity is used instead.
		if (actualActivity == null) {
			actualActivity = ActivityUtils.getTopActivity();
		}

		NovelManager.init(actualActivity, userId, config.sourceId, callback);

		ContentStatistics.newRequest("Hummer_info_request").config(config).request23();
		WebActivityLifecycleTracker.setConfig(config);
	}
}
