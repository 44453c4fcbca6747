/*
 * Holds app-wide configuration values as interface constants: ten cipher-derived strings plus
 * vendor push, product, channel and ad-platform identifiers, each read from the build config that
 * AppModuleService returns. None is a compile-time constant, so the first read of any field runs
 * every initializer below, and AppModuleService must already be able to return its build config at
 * that moment.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.business.service.AppModuleService;

public interface AppKeys {
    //相关参数读取
    String secretConfig1 = StringCipher.encrypt("");
    String secretConfig2 = StringCipher.encrypt("");
    String secretConfig3 = StringCipher.encrypt("");
    String secretConfig4 = StringCipher.encrypt("");
    String secretConfig5 = StringCipher.encrypt("");
    String secretConfig6 = StringCipher.encrypt("");
    String secretConfig7 = StringCipher.encrypt("");
    String secretConfig8 = StringCipher.encrypt("");
    String secretConfig9 = StringCipher.encrypt("");
    String secretConfig10 = StringCipher.encrypt("");

    /**
     * 小米appId
     */
    String XIAOMI_APP_ID = AppModuleService.get().getAppBuildConfig().XIAOMI_APP_ID();
    /**
     * 小米appKey
     */
    String XIAOMI_APP_KEY = AppModuleService.get().getAppBuildConfig().XIAOMI_APP_KEY();
    /**
     * OPPO AppKey
     */
    String OPPO_APP_KEY = AppModuleService.get().getAppBuildConfig().OPPO_APP_KEY();
    /**
     * OPPO AppSecret
     */
    String OPPO_APP_SECRET = AppModuleService.get().getAppBuildConfig().OPPO_APP_SECRET();

    /**
     * 产品id
     */
    String productId = AppModuleService.get().getAppBuildConfig().PRODUCT_ID();
    /**
     * 默认渠道
     */
    int DEFAULT_CHANNEL = AppModuleService.get().getAppBuildConfig().DEFAULT_CHANNEL();

    /**
     * Sigmob appId
     */
    String SIGMOB_APP_ID = AppModuleService.get().getAppBuildConfig().SIGMOB_APP_ID();
    /**
     * Sigmob appKey
     */
    String SIGMOB_APP_KEY = AppModuleService.get().getAppBuildConfig().SIGMOB_APP_KEY();

    /**
     * Taken from the same build config as the identifiers above.
     */
    String PAP_APP_PM_ID = AppModuleService.get().getAppBuildConfig().PAP_APP_PM_ID();

    /**
     * 快手AppId
     */
    String kuaishouAppId = AppModuleService.get().getAppBuildConfig().KUAI_SHOU_APP_ID();

    String kuaishouSourceVideoId = AppModuleService.get().getAppBuildConfig().KUAI_SHOU_SOURCE_VIDEO_ID();


    /**
     * A boolean flag from the build config; like every other field here, it is fixed at first
     * access for the rest of the process.
     */
    boolean needFreeVideoProcess = AppModuleService.get().getAppBuildConfig().NEED_FREE_VIDEO_PROCESS();
}
