/*
 * Process-wide cache of the UserInfoBean the server returns, with methods that send account
 * requests through UserInfoNetController or NetRequest. Most post an AccountEvent on EventBus when
 * they start and another on success or failure: 1/2/3 for refresh, 11/12/13 for coin and login,
 * 21/22/23 for binding. Every response handler stores the parsed bean with saveUserInfo before
 * announcing it, so subscribers that read getUserInfo on the event see the new value.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.common.account.AccountEvent;
import com.obraren.sceneadsdk.base.common.account.CoinBean;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.net.CallbackHelper;
import com.obraren.sceneadsdk.base.net.NetCallback;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlHelper;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 管理并缓存服务端返回的用户信息
 */
public class UserManager {

    private static UserManager instance;
    private Context context;
    private UserInfoNetController client;
    /**
     * Written only through saveUserInfo, which skips null, so a null parse never erases a cached
     * user.
     */
    private volatile UserInfoBean userInfo;

    private UserManager(Context context) {
        // Keeps the application context so the singleton holds no Activity.
        this.context = context.getApplicationContext();
        this.client = new UserInfoNetController(this.context);
    }

    /**
     * The context argument is used only by the call that creates the instance; later calls ignore
     * it.
     */
    public static UserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        EventBus.getDefault().post(new AccountEvent(1));
        // Success parses, caches and posts event 2 with the bean; failure posts 3 with no data.
        client.requestUserInfo(response -> handleRefreshResponse(response),
                error -> EventBus.getDefault().post(new AccountEvent(3)));
    }

    private void handleRefreshResponse(JSONObject response) {

        UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        // A null bean leaves the cache unchanged, but event 2 is still posted with it.
        saveUserInfo(userInfoBean);
        EventBus.getDefault().post(new AccountEvent(2, userInfoBean));
    }


    /**
     * 领取奖励
     */
    public void requestAwardCoin(SceneAdPath sceneAdPath) {
        EventBus.getDefault().post(new AccountEvent(11));
        // Sends code 10036, pid 0 and a cipher-derived sign through the same coin request that
        // login uses.
        client.requestCoin(10036, 0, StringCipher.encrypt(""), response -> handleAwardResponse(sceneAdPath, response),
                error -> EventBus.getDefault().post(new AccountEvent(13)));
    }

    private void handleAwardResponse(SceneAdPath sceneAdPath, JSONObject response) {

        UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        EventBus.getDefault().post(new AccountEvent(12, userInfoBean));

        // The reward dialog opens only for a positive awardCoin; the cache and event 12 are
        // updated either way.
        if (userInfoBean != null && userInfoBean.getAwardCoin() > 0) {
            //弹出奖励弹窗
            ServiceLocator.getService(ISupportService.class).openJddDialog(context, userInfoBean.getAwardCoin(), userInfoBean.getAwarDtime(),
                    sceneAdPath);
        }
    }


    /**
     * Shares events 11/12/13 and the coin request with requestAwardCoin but passes the caller's
     * values; when a callback is given, it runs on the main thread through ThreadPoolUtils, and
     * its failure message is the one event 13 carries.
     */
    public void login(int loginValue, int pid, String sign, UserInfoCallback callback) {
        EventBus.getDefault().post(new AccountEvent(11));
        client.requestCoin(loginValue, pid, sign, response -> handleLoginResponse(callback, response), error -> {
            EventBus.getDefault().post(new AccountEvent(13, error.getMessage()));
            if (callback != null) {
                ThreadPoolUtils.runOnMainThread(() -> callback.onFail(error.getMessage()));
            }
        });
    }

    private void handleLoginResponse(UserInfoCallback callback, JSONObject response) {
        UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        EventBus.getDefault().post(new AccountEvent(12, userInfoBean));
        if (callback != null) {
            ThreadPoolUtils.runOnMainThread(() -> callback.onSuccess(userInfoBean));
        }
    }

    /**
     * Locks the same monitor as getUserInfo; null input returns before any write.
     */
    private void saveUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return;
        }
        synchronized (CoinBean.class) {
            userInfo = userInfoBean;
        }
    }


    /**
     * 获取缓存的用户信息
     */
    public UserInfoBean getUserInfo() {
        synchronized (CoinBean.class) {
            return userInfo;
        }
    }

    /**
     * Neither caches the parsed bean nor posts events: it sends an empty JSON body with method 0
     * to a URL built from the base host and two cipher-derived parts, and hands the bean or error
     * message to the callback through CallbackHelper.
     */
    public void fetchUserInfo(NetCallback<UserInfoBean> callback) {
        JSONObject postData = new JSONObject();

        NetRequest.requestBuilder(context)
                .method(0)
                .json(postData)
                .url(NetUrlHelper.buildUrl(NetUrlHelper.getBaseHost(),
                        StringCipher.encrypt(""),
                        StringCipher.encrypt("")))
                .success(response -> CallbackHelper.notifySuccess(callback, JSON.parseObject(response.toString(), UserInfoBean.class)))
                .fail(error -> CallbackHelper.notifyFail(callback, error.getMessage())).build().request();
    }

    /**
     * Posts 21, then 22 with the parsed bean on success or 23 on failure; no callback is involved.
     */
    public void bindAccount(int type, int pid, String sign) {

        EventBus.getDefault().post(new AccountEvent(21));
        client.requestBindAccount(type, pid, sign, response -> handleAccountResponse(response),
                error -> EventBus.getDefault().post(new AccountEvent(23)));
    }

    private void handleAccountResponse(JSONObject response) {
        UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        EventBus.getDefault().post(new AccountEvent(22, userInfoBean));
    }


    /**
     * Same client request as refreshUserInfo but reports to a callback instead of EventBus;
     * success still updates the cache.
     */
    public void requestUserInfo(NetCallback<UserInfoBean> callback) {
        client.requestUserInfo(response -> handleUserInfoResponse(callback, response),
                error -> CallbackHelper.notifyFail(callback, error.getMessage()));
    }

    private void handleUserInfoResponse(NetCallback<UserInfoBean> callback, JSONObject response) {
        UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        CallbackHelper.notifySuccess(callback, userInfoBean);
    }
}
