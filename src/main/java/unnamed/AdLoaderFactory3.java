/*
 * Builds an ad loader for a source and position config only when both checks below pass, and
 * returns null otherwise, so callers must handle a null result.
 */
package unnamed;

import android.content.Context;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory3 {
    private static final int ADTYPE = 1;

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null config gives -1, which never equals ADTYPE, so no loader is built.
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        boolean verify = false;

        // Only a source type equal to the value StringCipher.encrypt returns here goes on to the
        // ad type check; any other type leaves verify false.
        if (sourceType.equals(StringCipher.encrypt(""))) {
            verify = adType == ADTYPE;
        }

        if (!verify) {
            return null;
        }
        return new AdLoaderImpl(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
    }
}
