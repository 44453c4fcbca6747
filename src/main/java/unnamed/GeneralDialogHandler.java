/*
 * Parses the url argument as JSON rather than as a link, and when its type field matches, it opens
 * a general dialog through the ISupportService from ServiceLocator. It returns true only after
 * that call is made.
 */
package unnamed;

import static com.obraren.app.StringCipher.decrypt;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

public class GeneralDialogHandler extends AbstractLaunchHandler {

    @Override
    public boolean tryLaunch(Context context, String url) {
        try {
            // A url that is not valid JSON throws here and lands in the catch, so the method
            // returns false.
            JSONObject jsonObject = new JSONObject(url);
            String type = jsonObject.optString(decrypt(""));
            if (!TextUtils.isEmpty(type) && type.equals(decrypt(""))) {
                JSONObject param = jsonObject.optJSONObject(decrypt(""));
                // optJSONObject yields null when the key is absent or is not an object, so that
                // case also returns false.
                if (param != null) {
                    // optInt gives 0 and optString gives an empty string for missing keys, and
                    // those defaults reach the dialog call unchanged.
                    int triggerType = param.optInt(decrypt(""));
                    String triggerKey = param.optString(decrypt(""));
                    String positionName = param.optString(decrypt(""));
                    String trackingChannel = param.optString(decrypt(""));
                    SceneAdPath sceneAdPath = new SceneAdPath(positionName, trackingChannel);
                    // A failure in the service lookup or the dialog call is caught below, so false
                    // is returned instead.
                    ServiceLocator.get(ISupportService.class)
                            .LaunchGeneralDialog(context, triggerType, triggerKey, sceneAdPath);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
