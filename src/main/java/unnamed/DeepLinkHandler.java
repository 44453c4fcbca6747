/*
 * Opens a deep link described by a JSON launch request, by reflectively calling a static method
 * that takes an Activity, the link and an origin, once the action field matches. A non-Activity
 * context is only logged and tracked, yet still reported as handled; a mismatched action or any
 * exception returns false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkHandler extends AbstractLaunchHandler {
    @Override
    public boolean tryLaunch(Context context, String jsonString) {
        try {
            JSONObject config = new JSONObject(jsonString);
            // optString yields an empty string for a missing key, so a missing action fails the
            // check below.
            String launchAction = config.optString(StringCipher.encrypt(""));
            JSONObject params = config.optJSONObject(StringCipher.encrypt(""));
            if (TextUtils.isEmpty(launchAction) || !launchAction.equals(StringCipher.encrypt(""))) {
                return false;
            }
            // The target method needs an Activity; returning true here claims the request even
            // though nothing is opened.
            if (!(context instanceof Activity)) {
                final String msg = StringCipher.encrypt("");
                LogUtils.loge(null, msg);
                JSONObject stats = new JSONObject();
                try {
                    stats.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
                    stats.put(StringCipher.encrypt(""), msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StatisticsTracker.getInstance(context).trackEvent(StringCipher.encrypt(""), stats);
                return true;
            }
            // If the params object is absent, params is null and the exception is caught below,
            // giving false.
            String deeplink = params.optString(StringCipher.encrypt(""));
            String originFrom = params.optString(StringCipher.encrypt(""));
            Class<?> testClass = Class.forName(StringCipher.encrypt(""));
            Method method = testClass.getDeclaredMethod(StringCipher.encrypt(""), Activity.class, String.class, String.class);
            method.setAccessible(true);
            // A null receiver works because the looked-up method is invoked as static.
            method.invoke(null, (Activity) context, deeplink, originFrom);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Only a missing target class gets its own log line; other failures are just printed.
            if (e instanceof ClassNotFoundException) {
                LogUtils.loge(null, StringCipher.encrypt(""));
            }
        }
        return false;
    }
}
