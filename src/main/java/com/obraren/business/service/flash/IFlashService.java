/*
 * Lets other modules open this module's two pages, the light page and its settings page, through
 * the interface.
 */
package com.obraren.business.service.flash;

import com.obraren.business.service.IAppModuleService;

/**
 * 描述：来电闪光模块的服务
 */
public interface IFlashService extends IAppModuleService {

    void launchFlashLightActivity();

    void launchFlashSettingActivity();
}
