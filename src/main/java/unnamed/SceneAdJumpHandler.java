/*
 * Handles a launch request whose url is JSON text: when its type field matches, it reads the
 * nested object's url, path and position id and passes them to SceneAdLaunchUtils.launch. All
 * field names come from StringCipher.encrypt.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.utils.common.SceneAdLaunchUtils;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

/**
 * 场景SDK跳转处理类
 */
public class SceneAdJumpHandler extends AbstractLaunchHandler {

    @Override
    public boolean tryLaunch(Context context, String url) {

        try {
            // Text that is not a JSON object throws here, so the method returns false and the
            // request is not claimed.
            JSONObject jsonObject = new JSONObject(url);
            String type = jsonObject.optString(StringCipher.encrypt(""));

            if (!TextUtils.isEmpty(type) && type.equals(StringCipher.encrypt(""))) {
                JSONObject valueObject = jsonObject.optJSONObject(StringCipher.encrypt(""));
                if (valueObject != null) {
                    String url_int = valueObject.optString(StringCipher.encrypt(""));
                    String adPath = valueObject.optString(StringCipher.encrypt(""));
                    String adPosId = valueObject.optString(StringCipher.encrypt(""));

                    if (!TextUtils.isEmpty(url_int)) {
                        SceneAdLaunchUtils.launch(context, url_int, 0, new SceneAdPath(adPath, adPosId));
                    }
                }
                // Returns true once the type matches, even when the nested object or its url is
                // missing and nothing is launched.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
