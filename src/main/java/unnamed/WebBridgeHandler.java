/*
 * Handles web page messages that carry one outer action. Their params are re-parsed as a nested
 * WebMessage, and handle dispatches on the nested action to Weixin login, voice playback, shake
 * on/off and sensitivity, or sending the cached login profile back to the page. Each action and
 * key string comes from StringCipher.encrypt and is compared with equals. handle returns true when
 * a nested action is handled. It returns false when the outer action does not match, when no
 * nested action matches, or when building the profile JSON fails.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.starbaba.web.handle.WebHandler;
import com.starbaba.web.handle.WebMessage;
import com.obraren.app.StringCipher;
import com.obraren.business.account.LoginFacade;
import com.obraren.business.account.WeixinLoginBean;
import com.obraren.business.account.WeixinLoginCache;
import com.obraren.business.module.shake.ShakeController;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.toolutil.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBridgeHandler implements WebHandler {
    /**
     * Log tag used by the profile branch.
     */
    private static final String TAG = StringCipher.encrypt("");

    @Override
    public boolean handle(Context webView, WebMessage webMessage) {
        if (StringCipher.encrypt("").equals(webMessage.action)) {
            // Round-trips params through a JSON string so fastjson can map them onto a second
            // WebMessage with its own action and params.
            String params = webMessage.params.toJSONString();
            WebMessage message = JSON.parseObject(params, WebMessage.class);
            // The nested action must be non-null, or the equals() calls below throw.
            String action = message.action;
            if (action.equals(StringCipher.encrypt(""))) {
                // Login is asynchronous: true is returned at once, and the callbacks only log the
                // outcome through DebugLogger and LogUtil.
                LoginFacade.loginWithWeixin(ActivityUtils.getTopActivity(), new AuthCallback<WeixinLoginBean>() {
                    @Override
                    public void onSuccess(WeixinLoginBean weixinLoginBean) {
                        DebugLogger.log(webView, StringCipher.encrypt(""));
                        LogUtil.debug(WebBridgeHandler.this, StringCipher.encrypt("") + weixinLoginBean.toString());
                    }

                    @Override
                    public void onFailure(String s) {
                        DebugLogger.log(webView, s);
                        LogUtil.debug(WebBridgeHandler.this, StringCipher.encrypt("") + s);
                    }
                });
                return true;
            } else if (action.equals(StringCipher.encrypt(""))) {
                VoicePlayerHelper.playOrPrepare(message.params.getString(StringCipher.encrypt("")));
                return true;
            } else if (action.equals(StringCipher.encrypt(""))) {
                String musicPath = message.params.getString(StringCipher.encrypt(""));
                boolean isAutoPlay = message.params.getBoolean(StringCipher.encrypt(""));
                VoicePlayerHelper.play(musicPath, isAutoPlay);
                return true;
            } else if (action.equals(StringCipher.encrypt(""))) {
                boolean isShakeEnable = message.params.getBoolean(StringCipher.encrypt(""));
                // Enabling goes through the ShakeController instance, while sensitivity in the
                // next branch is set through a static call.
                ShakeController.getInstance().setEnabled(isShakeEnable);
                return true;
            } else if (action.equals(StringCipher.encrypt(""))) {
                ShakeController.setSensitivity(message.params.getInteger(StringCipher.encrypt("")));
                return true;
            } else if (action.equals(StringCipher.encrypt(""))) {
                JSONObject object = new JSONObject();
                try {
                    // Builds a JSON object of icon URL and name and pushes it to the page through
                    // SceneAdSdk. Only a JSONException makes this branch return false.
                    WeixinLoginBean weixinLoginBean = WeixinLoginCache.getInstance().getLoginBean();
                    object.put(StringCipher.encrypt(""), weixinLoginBean.iconUrl);
                    object.put(StringCipher.encrypt(""), weixinLoginBean.name);
                    LogUtil.info(TAG, StringCipher.encrypt("") + object.toString());
                    SceneAdSdk.notifyWebPageMessage(StringCipher.encrypt(""), object.toString());
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        // Reached when the outer action does not match or no nested action matches.
        return false;
    }
}
