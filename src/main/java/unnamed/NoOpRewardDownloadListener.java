/*
 * RewardDownloadListener whose onDownloaded ignores the data, for callers that need a listener but
 * no reaction.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData;

/**
 * 不做任何处理的下载监听
 */
public class NoOpRewardDownloadListener implements RewardDownloadListener {

    @Override
    public void onDownloaded(RewardDownloadData data) {

    }
}
