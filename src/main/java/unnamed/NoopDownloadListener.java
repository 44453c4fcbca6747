/*
 * RewardDownloadListener whose onDownloaded ignores its data and does nothing.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData;

public class NoopDownloadListener implements RewardDownloadListener {
    @Override
    public void onDownloaded(RewardDownloadData source) {

    }
}
