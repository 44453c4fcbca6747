/*
 * Chain handler that parses the router data as JSON and, when a type field equals a fixed value,
 * starts an activity by class name in a new task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.utils.device.IntentUtils;

import org.json.JSONObject;

public class ComponentLaunchHandler extends AbstractLaunchHandler {
    @Override
    public boolean tryLaunch(Context context, String routerData) {
        try {
            // Input that is not JSON throws here, and the catch below turns it into false so the
            // next handler gets a try.
            JSONObject jsonObject = new JSONObject(routerData);
            String launchType = jsonObject.optString(StringCipher.encrypt(""));
            // optString returns an empty string for a missing key, so a missing type fails this
            // test.
            if (!TextUtils.isEmpty(launchType) && launchType.equals(StringCipher.encrypt(""))) {
                String className = StringCipher.encrypt("");

                Intent intent = new Intent();
                intent.setClassName(context, className);
                // NEW_TASK is required when the context passed in is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                IntentUtils.startActivity(context, intent);

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
