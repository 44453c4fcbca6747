/*
 * Bridges WeixinLoginHelper.fetchLoginInfo to an AuthCallback: a loaded JSONObject goes to
 * onSuccess, any error becomes onFailure with the fixed text "error", and onComplete does nothing.
 */
package unnamed;

import android.app.Activity;

import com.obraren.business.account.WeixinLoginHelper;

import org.json.JSONObject;

/**
 * 服务器登录任务：取登录授权结果
 */
public class ServerAuthTask {

    public void execute(Activity activity, final AuthCallback<JSONObject> authCallback) {
        new WeixinLoginHelper().fetchLoginInfo(new LoadCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                authCallback.onSuccess(result);
            }

            @Override
            public void onError() {
                authCallback.onFailure("error");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
