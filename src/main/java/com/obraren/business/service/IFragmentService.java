package com.obraren.business.service;

/**
 * 描述：页面碎片模块的服务
 */
public interface IFragmentService extends IAppModuleService {
}
