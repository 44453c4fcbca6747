package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData;

public class NoopDownloadListener implements RewardDownloadCallback {
    @Override
    public void onComplete(RewardDownloadData source) {

    }
}
