/*
 * AdListener that, only for loaders of position type 5, has AdEcpmManager resolve the ecpm and
 * passes the result as a string to the EcpmCallback; handleFinish does nothing and getKey is 6.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**上报激励视频类型广告的ecpm*/
public class RewardVideoEcpmReportListener implements AdListener {

    private static final String TAG = StringCipher.encrypt("");

    @Override
    public void handleLoader(AdLoader loader, EcpmCallback ecpmCallback) {
        // A null loader ends the call without touching the callback.
        if (loader == null) {
            return;
        }

        if(loader.getPositionType() == 5){
            String appId = loader.getPositionId();
            // The position id is passed as appId and is also logged inside the lambda before the
            // callback runs.
            AdEcpmManager.getInstance().resolveEcpm(loader.getPositionType(), loader.getSource().getSourceType(), appId, loader.getEcpm(), (bigDecimal)->{
                LogUtils.logd(TAG, StringCipher.encrypt("") + appId);
                LogUtils.logd(TAG, StringCipher.encrypt("") + bigDecimal.toString());
                ecpmCallback.onResult(bigDecimal.toString());
            });
        }

    }

    @Override
    public void handleFinish(EcpmCallback ecpmCallback) {

    }

    @Override
    public int getKey() {
        return 6;
    }
}
