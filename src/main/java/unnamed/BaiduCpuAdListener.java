/*
 * Abstract adapter for the Baidu native CPU ad listener. The request-failure and request-success
 * callbacks are left empty for subclasses to override. The dislike and video-cache callbacks only
 * write a developer log under the tag "info_baidu".
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.obraren.content.ContentLog;

import java.util.List;

public abstract class BaiduCpuAdListener implements NativeCPUManager.CPUAdListener {
    @Override
    public void onAdError(String error, int code) {
        //广告接口：     广告请求失败
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> ads) {
        //广告接口：     广告请求成功   ads :请求成功广告
    }

    /**
     * The position argument is not used; only the reason text is logged.
     */
    @Override
    public void onDisLikeAdClick(int position, String reason){
        //广告接口：     点击不喜欢的原因
        ContentLog.developD("info_baidu","不感兴趣:" + reason);
    }

    @Override
    public void onVideoDownloadFailed() {
        //广告接口：     预留接口，视频物料缓存失败
        ContentLog.developD("info_baidu","预留接口，视频物料缓存失败");
    }
    @Override
    public void onVideoDownloadSuccess() {
        //广告接口：     预留接口，视频物料缓存成功
        ContentLog.developD("info_baidu","预留接口，视频物料缓存成功");
    }
}
