/*
 * Lazily creates one shared instance under the class lock and answers config queries by asking the
 * registered ISdkConfigService.
 */
package com.obraren.sceneadsdk.adcore.config;

import android.content.Context;

import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

/**
 * SDK 配置
 */
public class ConfigManager {

    private static ConfigManager instance;

    /**
     * The context is ignored, so every caller gets the same instance whatever it passes.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * 当前城市
     */
    public String getLocalCity() {
        return ServiceLocator.getService(ISdkConfigService.class).getCity();
    }
}
