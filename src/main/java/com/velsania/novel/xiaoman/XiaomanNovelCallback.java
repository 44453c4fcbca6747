/*
 * Bridges events from the novel library to the host's NovelDetailListener and plays the ads the
 * library asks for. goLogin, onSuccess and readingNovel forward to the listener when one is set,
 * and onSuccess also sends a "Hummer_info_impression" statistic. showAd and showDialogAd each
 * create a new AdWorker for config.adPosId and show the ad as soon as it loads. They report load,
 * click, close and show results back to the given fragment, keyed by the strings it passed in.
 * Events that arrive before setDetailListener or setNovelFragment has been called are skipped.
 */
package com.velsania.novel.xiaoman;

import android.app.Activity;

import com.obraren.content.ContentAdType;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;
import com.obraren.content.novel.NovelDetailListener;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import iwangzha.com.novel.NovelAllFragment;
import iwangzha.com.novel.manager.NovelTxcCallback;

public final class XiaomanNovelCallback extends NovelTxcCallback {

	private final ContentConfig config;
	private NovelDetailListener detailListener;
	private NovelAllFragment novelFragment;

	public XiaomanNovelCallback(ContentConfig config) {
		this.config = config;
	}

	/**
	 * Static accessor used by the anonymous ad listeners; it reads the field at call time, so a
	 * listener set after loading began is still seen.
	 */
	public static NovelDetailListener getDetailListener(XiaomanNovelCallback callback) {
		return callback.detailListener;
	}

	@Override
	public void goLogin() {
		if (detailListener == null) {
			return;
		}
		// The id returned by onLogin is pushed into the fragment so the library continues with the
		// logged-in user; without a fragment the id is dropped.
		String userId = detailListener.onLogin();
		if (novelFragment != null) {
			novelFragment.setUserId(userId);
		}
	}

	@Override
	public void onSuccess(Activity activity, String data) {
		if (detailListener != null) {
			detailListener.onLoaded();
		}

		ContentStatistics.newRequest("Hummer_info_impression")
				.config(config)
				.request23();
	}

	@Override
	public void readingNovel() {
		if (detailListener != null) {
			detailListener.onReading();
		}
	}

	public void setDetailListener(NovelDetailListener detailListener) {
		this.detailListener = detailListener;
	}

	public void setNovelFragment(NovelAllFragment novelFragment) {
		this.novelFragment = novelFragment;
	}

	@Override
	public void showAd(NovelAllFragment fragment, String s1, String s2) {
		// requireActivity throws IllegalStateException if the fragment is not attached.
		AdWorker worker = new AdWorker(fragment.requireActivity(), new SceneAdRequest(config.adPosId));
		worker.setAdListener(new SimpleAdListener() {
			@Override
			public void onAdClicked() {
				fragment.onVideoAdClick(s1);
			}

			@Override
			public void onAdFailed(String msg) {
				if (getDetailListener(XiaomanNovelCallback.this) != null) {
					getDetailListener(XiaomanNovelCallback.this).onAdFailed(ContentAdType.VIDEO, msg);
				}
			}

			@Override
			public void onAdLoaded() {
				fragment.onVideoLoaded(s1);
				// Loading alone does not display the ad; show is called here with the fragment's
				// current activity.
				worker.show(fragment.requireActivity());
			}

			@Override
			public void onAdClosed() {
				fragment.onVideoAdClose(s1, s2);
			}

			@Override
			public void onAdShowFailed() {
				// The third argument tells the fragment whether the video was shown: false here,
				// true in onAdShowed.
				fragment.accessAdCallback(s1, s2, false);
				if (getDetailListener(XiaomanNovelCallback.this) != null) {
					getDetailListener(XiaomanNovelCallback.this).onAdShowFailed(ContentAdType.VIDEO);
				}
			}

			@Override
			public void onAdShowed() {
				fragment.accessAdCallback(s1, s2, true);
				if (getDetailListener(XiaomanNovelCallback.this) != null) {
					getDetailListener(XiaomanNovelCallback.this).onAdShow(ContentAdType.VIDEO);
				}
			}
		});
		worker.load();
	}

	@Override
	public void showDialogAd(NovelAllFragment fragment, String s) {
		// Same flow as showAd but for an interaction ad; the fragment only learns of clicks and
		// loads, while show results go to the listener alone.
		AdWorker worker = new AdWorker(fragment.requireActivity(), new SceneAdRequest(config.adPosId));
		worker.setAdListener(new SimpleAdListener() {
			@Override
			public void onAdClicked() {
				fragment.onOtherDialogClick(s);
			}

			@Override
			public void onAdFailed(String msg) {
				if (getDetailListener(XiaomanNovelCallback.this) != null) {
					getDetailListener(XiaomanNovelCallback.this).onAdFailed(ContentAdType.INTERACTION, msg);
				}
			}

			@Override
			public void onAdLoaded() {
				fragment.onOtherDialogLoaded(s);
				worker.show(fragment.requireActivity());
			}

			@Override
			public void onAdShowFailed() {
				if (getDetailListener(XiaomanNovelCallback.this) != null) {
					getDetailListener(XiaomanNovelCallback.this).onAdShowFailed(ContentAdType.INTERACTION);
				}
			}

			@Override
			public void onAdShowed() {
				if (getDetailListener(XiaomanNovelCallback.this) != null) {
					getDetailListener(XiaomanNovelCallback.this).onAdShow(ContentAdType.INTERACTION);
				}
			}
		});
		worker.load();
	}
}
