package com.obraren.business.service.tab;

import com.obraren.business.service.IAppModuleService;

/**
 * 描述：底部 tab 模块的服务
 */
public interface ITabService extends IAppModuleService {
}
