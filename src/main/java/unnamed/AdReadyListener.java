/*
 * Callback fired with the RefreshLayout once an ad is ready.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 广告准备完成
 */
public interface AdReadyListener {
    void onAdReady(@NonNull RefreshLayout refreshLayout);
}
