/*
 * Listener registered under key 7 that acts only on loaders whose position type is 6 or 4. For
 * those, it asks AdEcpmManager to resolve an eCPM from the loader's position type, source type,
 * position id and raw eCPM, then logs the result and passes its string form to the callback.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class EcpmReportListener implements AdListener {

    private static final String TAG = StringCipher.encrypt("");

    @Override
    public int getKey() {
        return 7;
    }

    @Override
    public void handleLoader(AdLoader adLoader, AdListener.EcpmCallback callback) {
        if (adLoader == null) {
            return;
        }
        int positionType = adLoader.getPositionType();
        // For any other position type, or a null loader, the method returns and the callback is
        // never invoked.
        if (positionType != 6 && positionType != 4) {
            return;
        }
        AdEcpmManager.getInstance().resolveEcpm(adLoader.getPositionType(), adLoader.getSource().getSourceType(), adLoader.getPositionId(), adLoader.getEcpm(), ecpm -> {
            String pId = adLoader.getPositionId();
            LogUtils.logd(TAG, StringCipher.encrypt("") + pId);
            LogUtils.logd(TAG, StringCipher.encrypt("") + ecpm.toString());
            callback.onResult(ecpm.toString());
        });
    }

    @Override
    public void handleFinish(AdListener.EcpmCallback callback) {

    }
}
