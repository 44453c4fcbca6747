/*
 * Web pages ask for a tab switch through checkTabFromWeb, passing the tab and its arguments as
 * strings.
 */
package com.obraren.business.service.main;

import com.obraren.business.service.IAppModuleService;

/**
 * 描述：主页模块的服务
 */
public interface IMainService extends IAppModuleService {

    void checkTabFromWeb(String tab, String args);
}
