/*
 * Callback that hands over a RewardDownloadData bean.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData;

public interface RewardDownloadListener {

    void onDownloaded(RewardDownloadData bean);
}
