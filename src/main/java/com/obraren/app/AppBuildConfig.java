/*
 * Modules read these values through IAppBuildConfig. The channel, the free-video switch and both
 * reward positions come from AppConstants; every key, id and secret is an empty string. init()
 * must run first, because getApplicationContext() returns the stored Application and is null until
 * then.
 */
package com.obraren.app;

import android.app.Application;

import com.obraren.business.service.buildconfig.IAppBuildConfig;

/**
 * The app's build configuration as the modules read it (IAppBuildConfig): values that
 * {@link AppConstants} holds, the rest empty. The AppInfo page's password stays empty, so that
 * page stays shut.
 */
public class AppBuildConfig implements IAppBuildConfig {

    private Application application;

    @Override
    public void init(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }

    @Override
    public String XIAOMI_APP_ID() {
        return "";
    }

    @Override
    public String XIAOMI_APP_KEY() {
        return "";
    }

    @Override
    public String OPPO_APP_KEY() {
        return "";
    }

    @Override
    public String OPPO_APP_SECRET() {
        return "";
    }

    @Override
    public String PRODUCT_ID() {
        return "";
    }

    @Override
    public int DEFAULT_CHANNEL() {
        // Integer.parseInt does not trim: a channelCode of "12" gives 12, but "" or " 12" throws
        // NumberFormatException here.
        return Integer.parseInt(AppConstants.channelCode);
    }

    @Override
    public String SIGMOB_APP_ID() {
        return "";
    }

    @Override
    public String SIGMOB_APP_KEY() {
        return "";
    }

    @Override
    public String PAP_APP_PM_ID() {
        return "";
    }

    @Override
    public String KUAI_SHOU_APP_ID() {
        return "";
    }

    @Override
    public String KUAI_SHOU_SOURCE_VIDEO_ID() {
        return "";
    }

    @Override
    public boolean NEED_FREE_VIDEO_PROCESS() {
        return AppConstants.featureEnabledFlag;
    }

    @Override
    public String APP_INFO_CHECK_PWD() {
        return "";
    }

    @Override
    public String SPEED_UP_NEW_REWARD_AD_POSITION() {
        // The new and old reward positions both return the same slot id, so callers asking for
        // either get one position.
        return AppConstants.rewardSlotId;
    }

    @Override
    public String SPEED_UP_OLD_REWARD_AD_POSITION() {
        return AppConstants.rewardSlotId;
    }
}
