/*
 * Provider contract, found through ARouter, for starting an ad SDK, switching its debug mode and
 * asking whether it is ready.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdSdkProvider extends IProvider {

    /**
     * Takes the application with channel, secret, user id, debug flag and app id.
     */
    void initSdk(Application application, String channel, String appSecret, String userId, boolean isDebug, String appId);

    void setDebugMode(boolean debug);

    void registerCallbacks(Application application);

    boolean isInitialized();
}
