/*
 * Runs a Weixin login and maps its three outcomes onto an AuthCallback's success and failure.
 */
package unnamed;

import android.app.Activity;

import com.obraren.business.account.WeixinLoginBean;
import com.obraren.business.account.WeixinLoginCache;
import com.obraren.business.account.WeixinLoginHelper;

/**
 * 微信登录任务：取微信用户信息，成功时缓存登录信息
 */
public class WeixinAuthTask {

    public void execute(Activity activity, final AuthCallback<WeixinLoginBean> authCallback) {
        new WeixinLoginHelper().loginByWeixin(activity, new CancelableResultCallback<WeixinLoginBean>() {
            @Override
            public void onSuccess(WeixinLoginBean result) {
                // If saving throws, the caller's onSuccess is never reached.
                WeixinLoginCache.getInstance().saveLoginBean(result);
                authCallback.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                authCallback.onFailure(msg);
            }

            @Override
            public void onCancel() {
                // A cancel reaches the caller through onFailure with the message "cancel", so only
                // that text tells it apart from an error.
                authCallback.onFailure("cancel");
            }
        });
    }
}
