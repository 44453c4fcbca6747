/*
 * Declares a router-discoverable provider through which other modules read app configuration
 * values: version, identifiers, secret, channel, user agent, token, server addresses and product
 * code.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 描述：应用配置数据外部交互接口
 */

public interface AppConfigProvider extends IProvider {

    String getVersionName();

    String getAppId();

    String getSecret();

    String getChannel();

    String getUserAgent();

    String getToken();

    String getHostUrl();

    String getSensorsServerUrl();

    String getTestSensorsServerUrl();

    String getProductCode();

}
