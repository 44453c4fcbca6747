/*
 * Launch handler that parses an action string as JSON and, when its type field matches the
 * expected value, opens the wheel through ISupportService. An optional nested object supplies a
 * WheelConfigBean extra, the entrance and source for a SceneAdPath, and more intent fields through
 * LaunchIntentHelper. It returns true only when openWheel returns normally; a different type,
 * malformed JSON or any exception on the way returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentHelper;
import com.obraren.sceneadsdk.base.beans.wheel.WheelConfigBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * 解析参数并打开转盘
 */

public class WheelSchemeHandler extends AbstractLaunchHandler {

    @Override
    public boolean tryLaunch(Context context, String action) {
        try {
            JSONObject parameter = new JSONObject(action);
            String type = parameter.optString(StringCipher.encrypt(""));
            // optString gives an empty string for a missing key, so an action without a type is
            // rejected here.
            if (!TextUtils.isEmpty(type) && type.equals(StringCipher.encrypt(""))) {
                JSONObject coinBean = parameter.optJSONObject(StringCipher.encrypt(""));
                Intent intent = new Intent();
                SceneAdPath path = new SceneAdPath();
                // Without the nested object the intent still carries a SceneAdPath with no
                // entrance or source, and the wheel still opens.
                if (coinBean != null) {
                    //解析活动配置数据
                    WheelConfigBean wheelConfigBean = JSON.parseObject(coinBean.toString(), WheelConfigBean.class);
                    intent.putExtra(StringCipher.encrypt(""), wheelConfigBean);
                    String entrance = coinBean.optString(StringCipher.encrypt(""));
                    String source = coinBean.optString(StringCipher.encrypt(""));
                    path.setEntrance(entrance);
                    path.setSource(source);
                    LaunchIntentHelper
                            .fillIntent(intent, coinBean);
                }
                intent.putExtra(StringCipher.encrypt(""), path);
                LaunchIntentHelper.fillIntentExtra(
                        intent, StringCipher.encrypt(""), null);
                ServiceLocator.getService(ISupportService.class)
                        .openWheel(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a non-matching type and after any caught exception.
        return false;
    }
}
