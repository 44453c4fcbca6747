/*
 * Service giving the ad module the application, its context, the server mode and a device id.
 * ServiceLocator holds a default.
 */
package com.obraren.sceneadsdk.base.services;

import android.app.Application;
import android.content.Context;

/**
 * 广告模块服务：应用、网络环境、设备 id
 */
public interface IModuleSceneAdService {

    Application getApplication();

    Context getApplicationContext();

    /**
     * @return 0 测试服，其它为正式服
     */
    int getNetMode();

    String getMidInfoDeviceId();
}
