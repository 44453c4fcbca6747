/*
 * Handles a launch url that is really a JSON string. If its category field matches, it builds an
 * Intent carrying a SceneAdPath and an extra parameter read from a link object, then asks
 * ISupportService to open the sign fuli activity. Any other category, or input that is not valid
 * JSON, returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

public class SignFuliUrlHandler extends AbstractLaunchHandler {
    @Override
    public boolean tryLaunch(Context context, String url) {
        try {
            JSONObject jsonObject = new JSONObject(url);
            // 判断路由分类
            String  launchCategory = jsonObject.optString(StringCipher.decrypt(""));
            if (!TextUtils.isEmpty(launchCategory) && launchCategory.equals(StringCipher.decrypt(""))) {
                JSONObject link = jsonObject.optJSONObject(StringCipher.decrypt(""));
                SceneAdPath sceneAdPath = new SceneAdPath();
                String extraParam = null;
                // A missing link object still launches, with an empty SceneAdPath and a null extra
                // parameter.
                if (link != null) {
                    String sceneId = link.optString(StringCipher.decrypt(""));
                    String adId = link.optString(StringCipher.decrypt(""));
                    sceneAdPath.setSceneId(sceneId);
                    sceneAdPath.setAdId(adId);
                    extraParam = link.optString(StringCipher.decrypt(""));
                }
                Intent intent = new Intent();
                intent.putExtra(StringCipher.decrypt(""), extraParam);
                intent.putExtra(StringCipher.decrypt(""), sceneAdPath);
                // fillIntent receives the link object, which may be null, and runs after the fixed
                // extras are put on the Intent.
                com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentHelper.fillIntent(intent, link);
                com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentHelper.fillIntentExtra(intent, StringCipher.decrypt(""), null);
                ServiceLocator.getService(ISupportService.class).openSignFuliActivity(context, intent);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
