/*
 * Implementations report stats for a shown ad: each result code goes back through EcpmCallback,
 * and getKey identifies which listener produced it.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 广告展示后的统计监听：AdLoaderNotifier 在广告展示时调 handleLoader，结束时调 handleFinish，
 * 结果按 getKey() 上报
 */
public interface AdListener {

    void handleLoader(AdLoader loader, EcpmCallback callback);

    void handleFinish(EcpmCallback callback);

    int getKey();

    interface EcpmCallback {
        void onResult(String code);
    }
}
