/*
 * Lets modules read per-build values through one service rather than through a build config of
 * their own. Each getter returns a value chosen by the implementation, and getApplicationContext
 * gives an application-scoped context that holds no activity.
 */
package com.obraren.business.service.buildconfig;

import android.app.Application;

import com.obraren.business.service.IAppModuleService;

/**
 * 描述：各模块读取的打包配置
 */
public interface IAppBuildConfig extends IAppModuleService {

    Application getApplicationContext();

    String XIAOMI_APP_ID();

    String XIAOMI_APP_KEY();

    String OPPO_APP_KEY();

    String OPPO_APP_SECRET();

    String PRODUCT_ID();

    int DEFAULT_CHANNEL();

    String SIGMOB_APP_ID();

    String SIGMOB_APP_KEY();

    String PAP_APP_PM_ID();

    String KUAI_SHOU_APP_ID();

    String KUAI_SHOU_SOURCE_VIDEO_ID();

    boolean NEED_FREE_VIDEO_PROCESS();

    String APP_INFO_CHECK_PWD();

    String SPEED_UP_NEW_REWARD_AD_POSITION();

    String SPEED_UP_OLD_REWARD_AD_POSITION();
}
