/*
 * Supplies app configuration through AppConfigProvider. Most values are forwarded to the init
 * callback registered with AppBootstrap, while the Sensors server URLs and the product code come
 * from StringCipher. Nothing is cached: each getter calls getInitCallback() again, so it reflects
 * whichever callback is current.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.app.StringCipher;
import com.obraren.tool.bucket.AppBootstrap;

/**
 * Registered with ARouter under this path, so callers can look the provider up by path instead of
 * by class.
 */
@Route(path = "/toolstatistics/statistics")
public class StatisticsProvider implements AppConfigProvider {

    /**
     * No setup is needed, because every value is fetched on demand.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public String getHostUrl() {
        return AppBootstrap.getInitCallback().getHostUrl();
    }

    @Override
    public String getChannel() {
        return AppBootstrap.getInitCallback().getChannel();
    }

    @Override
    public String getUserAgent() {
        return AppBootstrap.getInitCallback().getUserAgent();
    }

    @Override
    public String getSecret() {
        return AppBootstrap.getInitCallback().getSecret();
    }

    @Override
    public String getToken() {
        return AppBootstrap.getInitCallback().getToken();
    }

    @Override
    public String getAppId() {
        return AppBootstrap.getInitCallback().getAppId();
    }

    @Override
    public String getVersionName() {
        return AppBootstrap.getInitCallback().getVersionName();
    }

    // The app hands no Sensors server or product code to AppBootstrap: hidden, like the code's
    // other server addresses.
    @Override
    public String getSensorsServerUrl() {
        return StringCipher.encrypt("");
    }

    @Override
    public String getTestSensorsServerUrl() {
        return StringCipher.encrypt("");
    }

    @Override
    public String getProductCode() {
        return StringCipher.encrypt("");
    }
}
