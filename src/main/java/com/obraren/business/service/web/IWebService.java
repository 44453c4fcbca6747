package com.obraren.business.service.web;

import com.obraren.business.service.IAppModuleService;

/**
 * 描述：网页模块的服务
 */
public interface IWebService extends IAppModuleService {
}
