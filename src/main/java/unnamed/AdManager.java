/*
 * Ad entry points keyed by an AdRequestConfig: preloadAd and createAdWorker return a
 * PreLoadAdWorker for the caller to keep, while showAd returns nothing.
 */
package unnamed;

import android.app.Activity;

import com.obraren.business.ad.PreLoadAdWorker;

/**
 * 广告管理：预加载、直接展示、创建广告
 */
public interface AdManager {

    PreLoadAdWorker preloadAd(Activity activity, AdRequestConfig adRequestConfig);

    void showAd(Activity activity, AdRequestConfig adRequestConfig);

    PreLoadAdWorker createAdWorker(Activity activity, AdRequestConfig adRequestConfig);
}
