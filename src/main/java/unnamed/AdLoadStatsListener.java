/*
 * Implements AdListener with empty handlers and key 0, so the EcpmCallbacks it receives are never
 * invoked.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 加载统计监听：AdLoaderNotifier 只构造它，没有可上报的内容
 */
public class AdLoadStatsListener implements AdListener {

    @Override
    public void handleLoader(AdLoader loader, EcpmCallback callback) {
    }

    @Override
    public void handleFinish(EcpmCallback callback) {
    }

    @Override
    public int getKey() {
        return 0;
    }
}
