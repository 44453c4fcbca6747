/*
 * Launch handler that parses a JSON string and opens the withdraw screen through the
 * ISupportService from ServiceLocator. It does so only when one cipher-derived key holds a
 * matching cipher-derived value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

public class WithdrawSchemeHandler extends AbstractLaunchHandler {

    @Override
    public boolean tryLaunch(Context context, String str) {
        try {
            String value = new JSONObject(str).optString(StringCipher.encrypt(""));
            if (!TextUtils.isEmpty(value) && value.equals(StringCipher.encrypt(""))) {
                ServiceLocator.get(ISupportService.class).launchWithdrawActivity(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the value is missing or different, or when parsing throws, for example on
        // input that is not a JSON object.
        return false;
    }
}
