/*
 * Gives other modules one action, opening the short video cleaning page, without depending on its
 * classes.
 */
package com.obraren.business.service.clean;

import com.obraren.business.service.IAppModuleService;

/**
 * 描述：短视频清理模块的服务
 */
public interface ICleanService extends IAppModuleService {

    void launchShortVideoCleanActivity();
}
