/*
 * Observers get paired calls: onLoad with the loader, then onFinish with no arguments.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 广告加载器的观察者：广告展示时 onLoad，广告结束时 onFinish
 */
public interface AdLoadObserver {

    void onLoad(AdLoader loader);

    void onFinish();
}
