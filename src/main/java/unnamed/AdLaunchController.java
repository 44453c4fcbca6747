/*
 * Builds ad workers from an AdRequestConfig. Each method first checks that the config names
 * exactly one request source, logging and giving up otherwise, then turns a scene key into a new
 * SceneAdRequest or uses the config's request as it is. preloadAd and createAdWorker return a
 * PreLoadAdWorker to the caller, and only preloadAd also sets the ad unit id and scene tag on it.
 * showAd instead builds an AutoPlayAdWorker and starts it at once.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.business.ad.AutoPlayAdWorker;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.tool.utils.LogUtil;

/**
 * 广告管理控制器
 *
 */
public class AdLaunchController implements AdManager {

	/**
	 * 预加载广告
	 *
	 * @param activity
	 * @param adRequestConfig 广告参数配置
	 * @return
	 */
	@Override
	public PreLoadAdWorker preloadAd(Activity activity, AdRequestConfig adRequestConfig) {
		// An empty string counts as no scene key, the same as null, because TextUtils.isEmpty
		// treats both alike.
		String sceneKey = adRequestConfig.getSceneKey();
		//场景key与请求对象必须且只能指定其中一个
		if (TextUtils.isEmpty(sceneKey) && adRequestConfig.getRequest() == null) {
			LogUtil.log(StringCipher.encrypt(""));
			// When neither source is given, null is returned, so callers must handle a null
			// worker.
			return null;
		}
		if (!TextUtils.isEmpty(sceneKey) && adRequestConfig.getRequest() != null) {
			LogUtil.log(StringCipher.encrypt(""));
			// A config with both sources is rejected as well, rather than one being preferred.
			return null;
		}
		// Only one source is left at this point; for example, scene key "x" with a null request
		// yields new SceneAdRequest("x").
		SceneAdRequest request = !TextUtils.isEmpty(sceneKey) ? new SceneAdRequest(sceneKey) : adRequestConfig.getRequest();
		PreLoadAdWorker preLoadAdWorker = new PreLoadAdWorker(activity, request, adRequestConfig.getWorkerParams(), adRequestConfig.getListener());
		// Only this path attaches the ad unit id and scene tag; createAdWorker skips this step.
		preLoadAdWorker.setAdUnitInfo(adRequestConfig.getAdUnitId(), adRequestConfig.getSceneTag());
		return preLoadAdWorker;
	}

	/**
	 * 展示广告
	 *
	 * @param activity
	 * @param adRequestConfig 广告参数配置
	 */
	@Override
	public void showAd(Activity activity, AdRequestConfig adRequestConfig) {
		String sceneKey = adRequestConfig.getSceneKey();
		//场景key与请求对象必须且只能指定其中一个
		if (TextUtils.isEmpty(sceneKey) && adRequestConfig.getRequest() == null) {
			LogUtil.log(StringCipher.encrypt(""));
			// showAd has no return value, so a rejected config shows nothing and is reported only
			// through the log.
			return;
		}
		if (!TextUtils.isEmpty(sceneKey) && adRequestConfig.getRequest() != null) {
			LogUtil.log(StringCipher.encrypt(""));
			return;
		}
		SceneAdRequest request = !TextUtils.isEmpty(sceneKey) ? new SceneAdRequest(sceneKey) : adRequestConfig.getRequest();
		AutoPlayAdWorker autoPlayManager = new AutoPlayAdWorker(activity, request, adRequestConfig.getWorkerParams(), adRequestConfig.getListener());
		// The worker is not kept anywhere, so the caller has no handle to it after this call.
		autoPlayManager.startAutoPlay();
	}

	/**
	 * 创建广告工作类
	 *
	 * @param activity
	 * @param adRequestConfig 广告参数配置
	 */
	@Override
	public PreLoadAdWorker createAdWorker(Activity activity, AdRequestConfig adRequestConfig) {
		String sceneKey = adRequestConfig.getSceneKey();
		//场景key与请求对象必须且只能指定其中一个
		if (TextUtils.isEmpty(sceneKey) && adRequestConfig.getRequest() == null) {
			LogUtil.log(StringCipher.encrypt(""));
			return null;
		}
		if (!TextUtils.isEmpty(sceneKey) && adRequestConfig.getRequest() != null) {
			LogUtil.log(StringCipher.encrypt(""));
			return null;
		}
		SceneAdRequest request = !TextUtils.isEmpty(sceneKey) ? new SceneAdRequest(sceneKey) : adRequestConfig.getRequest();
		return new PreLoadAdWorker(activity, request, adRequestConfig.getWorkerParams(), adRequestConfig.getListener());
	}
}
