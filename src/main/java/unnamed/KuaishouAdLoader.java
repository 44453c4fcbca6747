/*
 * A base ad loader for the Kuaishou SDK. It copies advertiser details from the SDK's AdInfo into
 * the statistics bean and builds the KsScene used for requests, with reward-callback data.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 快手广告的实现
 */
public abstract class KuaishouAdLoader extends AdLoader {

    public KuaishouAdLoader(Context context, AdSource data, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, data, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        // Reading the advertiser information may fail or return an object that is not an AdInfo.
        // Either case is logged and skipped rather than thrown, and a null result also ends the
        // method.
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
            if(adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringCipher.encrypt(""));
            return;
        }

        AdInfo.AdBaseInfo baseInfo = adInfo.adBaseInfo;
        if(baseInfo != null) {
            // For app ads, the app name, developer and package are recorded. Otherwise only the
            // product name is recorded. The description is set in both cases.
            if(!TextUtils.isEmpty(baseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);

        }
    }

    KsScene buildScene() {
        // positionId must be numeric, or Long.parseLong throws NumberFormatException. The user id
        // and extra data for the reward callback go into the scene under cipher-derived keys.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        map.put(StringCipher.encrypt(""),
                makeRewardCallbackUserid());
        map.put(StringCipher.encrypt(""),
                makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(map);
        return builder.build();
    }


}
