/*
 * Because it extends IProvider, ARouter builds one implementation and calls its init(Context)
 * before handing it out, so the getters need no setup call.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's configuration service that {@link com.obraren.tool.router.ProviderRouter} finds by
 * its route: product id, default channel, and whether the Android ID may be read.
 */
public interface AppConfigService extends IProvider {

    String getPrdId();

    String getDefaultChannel();

    boolean isDisableAndroidId();
}
