/*
 * Lazily created singleton that caches two remote WiFi configuration beans. Each fetch hands back
 * the cached bean at once, or requests it through BusinessApiKt. A non-null result is posted to
 * the main thread, where it is cached and then passed to the callback. A null result or a failure
 * calls onError without caching, so the next fetch asks the server again.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.business.bean.WiFiCommonConfigBeans;
import com.obraren.business.bean.WiFiSwitchBean;
import com.obraren.business.net.BusinessApiKt;
import com.obraren.tool.network.response.IResponse;
import com.obraren.toolutil.log.LogUtil;

@SuppressWarnings("all")
/**
 * WIFI远程配置数据仓库类
 */
public class WiFiConfigRepository {

    /**
     * 远程配置数据回调函数
     */
    public interface Callback2<T>{
        void onSuccess(T t);
        void onError();
    }

    private static WiFiConfigRepository instance;
    private WiFiSwitchBean switchBean;
    private WiFiCommonConfigBeans commonConfigBeans;

    private static final String expectedValue = StringCipher.encrypt("");
    /**
     * Compares against a freshly computed value, so a null argument yields false.
     */
    public static boolean matchesExpected(String value) {
        return StringCipher.encrypt("").equals(value);
    }

    /**
     * 获取实例
     * @return
     */
    public static WiFiConfigRepository getInstance(){
        if (instance == null){
            instance = new WiFiConfigRepository();
        }
        return instance;
    }

    /**
     * 拉取远程配置
     * @param callback 拉取远程配置回调函数
     */
    public void fetchCommonConfig(Callback2<WiFiCommonConfigBeans> callback) {
        // A cache hit calls onSuccess immediately on the caller's thread. On a miss, success
        // arrives later on the main thread, and calls made before the first response each start
        // their own request.
        if (commonConfigBeans != null){
            callback.onSuccess(commonConfigBeans);
        }else{
            BusinessApiKt.getWiFiCommonConfig(new IResponse<WiFiCommonConfigBeans>() {
                @Override
                public void onSuccess(WiFiCommonConfigBeans wiFiCommonConfigBeans) {
                    if (wiFiCommonConfigBeans != null){
                        ThreadPoolUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // The field is written on the main thread, inside the posted
                                // runnable.
                                cacheAndNotify(wiFiCommonConfigBeans,callback);
                            }
                        });
                    }else{
                        // A null body counts as an error, and onError is called directly from the
                        // response thread, not posted.
                        callback.onError();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    LogUtil.error(this, StringCipher.encrypt(""));
                    callback.onError();
                }

                // Caches before notifying, so a fetch started from inside the callback already
                // sees the stored bean.
                private void cacheAndNotify(WiFiCommonConfigBeans bean, Callback2<WiFiCommonConfigBeans> callback) {
                    commonConfigBeans = bean;
                    LogUtil.error(this, StringCipher.encrypt("") + bean.toString());
                    callback.onSuccess(bean);
                }
            });
        }

    }

    /**
     * 获取WIFI开关状态
     * @param callback
     */
    public void fetchSwitchBean(Callback2<WiFiSwitchBean> callback){
        // Same flow as fetchCommonConfig, applied to the switch bean and its own cache field.
        if (switchBean != null){
            callback.onSuccess(switchBean);
        }else{
            BusinessApiKt.getWiFiSwitch(new IResponse<WiFiSwitchBean>() {
                @Override
                public void onSuccess(final WiFiSwitchBean wiFiSwitchBean) {
                    if (wiFiSwitchBean != null){
                        ThreadPoolUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                cacheAndNotify(wiFiSwitchBean,callback);
                            }
                        });
                    }else{
                        // A null body leaves switchBean unset, so a later call retries the
                        // request.
                        callback.onError();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    LogUtil.error(this, StringCipher.encrypt(""));
                    callback.onError();
                }

                // Assigns the outer switchBean field before invoking the callback, so the value is
                // cached even if the callback throws.
                private void cacheAndNotify(WiFiSwitchBean bean, Callback2<WiFiSwitchBean> callback) {
                    switchBean = bean;
                    LogUtil.error(this, StringCipher.encrypt("") + bean.toString());
                    callback.onSuccess(bean);
                }
            });
        }

    }
}
