package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 项目配置信息接口
 */
public interface AppInfoProvider extends IProvider {

    /**
     * @return 该应用分配的app id
     */
    String getAppId();

    /**
     * @return APP AdSdk基本域名
     */
    String getBaseUrl();

    String getSecret();

    /**
     * @return 渠道
     */
    String getChannel();

    boolean isDebug();

    boolean isEnabled();

    AdEventListener getSettings();

}
