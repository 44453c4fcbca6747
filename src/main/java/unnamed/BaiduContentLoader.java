/*
 * Loads pages of mixed content and ads from the Baidu CPU SDK and passes them to an
 * InfoNativeListener. The constructor validates the request and configures a NativeCPUManager with
 * page size, timeout and request parameters. The inline listener wraps each returned item in a
 * BaiduInfoData carrying the request's content config. Callers must construct first, then call
 * loadNextPage for each page. The page counter is shared between loadNextPage and the error
 * callback. When the request is null or has no app id, no manager exists and loadNextPage does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.obraren.content.ContentLog;
import com.obraren.content.baidu.R;
import com.obraren.content.info.InfoData;
import com.obraren.content.info.InfoNativeListener;

import java.util.ArrayList;
import java.util.List;

public final class BaiduContentLoader {

    private NativeCPUManager cpuManager;
    private int pageIndex = 0;
    private int adCount;

    public BaiduContentLoader(final Context context, final InfoRequest request, final InfoNativeListener nativeListener) {

        if (request == null) {
            return;
        }
        // The channel id is sent as the second loadAd argument and also serves as the string key
        // given to onLoadedContent, so channel 1022 arrives as "1022".
        adCount = request.getChannelId();

        String appId = request.getSourceId();

        if (TextUtils.isEmpty(appId)) {
            if (nativeListener != null) {
                String message = "请在后台配置资源位(百度appId)";
                nativeListener.onLoadedContentError(message);
            }
            ContentLog.e("info_baidu", "请在后台配置资源位(百度appId)");
            return;
        }

        BaiduCpuAdListener cpuAdListener = new BaiduCpuAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {

                // A null or empty result produces no callback at all, not even an error.
                if (list == null || list.isEmpty()) {
                    return;
                }

                List<InfoData> infoDataList = new ArrayList<>();

                for (IBasicCPUData cpuData : list) {
                    BaiduInfoData infoData = new BaiduInfoData(cpuData);
                    infoData.setContentConfig(request.getContentConfig());
                    infoDataList.add(infoData);
                }

                if (nativeListener != null) {
                    nativeListener.onLoadedContent(String.valueOf(adCount), infoDataList);
                }

            }

            @Override
            public void onAdError(String s, int i) {

                ContentLog.e("info_baidu", "请求错误无内容&广告" + i + " : " + s);
                if (nativeListener != null) {
                    //判断http是否出问题，返回给外部提示友好数据
                    if (!TextUtils.isEmpty(s) && s.contains("java.net.UnknownHostException: Unable to resolve host")) {
                        nativeListener.onLoadedContentError(OuterIdProvider.getApplicationContext().getString(R.string.content_sdk_error_message_network_error));
                    } else {
                        nativeListener.onLoadedContentError(s);
                    }
                }

                // This rolls back the increment made by loadNextPage. If page 3 fails, the counter
                // returns to 2, and the next call requests page 3 again.
                pageIndex--;

            }
        };

        cpuManager = new NativeCPUManager(context, appId, cpuAdListener);
        cpuManager.setPageSize(request.getPageSize());
        cpuManager.setRequestTimeoutMillis(request.getRequestTimeout());
        cpuManager.setRequestParameter(request.buildAdRequest());

    }

    public void loadNextPage() {
        if (cpuManager == null) {
            return;
        }
        // The pre-increment makes the first request page 1.
        cpuManager.loadAd(++pageIndex, adCount, true);
    }
}
