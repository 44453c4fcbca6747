/*
 * Every module service here extends this, so each implementation must supply init(Application).
 */
package com.obraren.business.service;

import android.app.Application;

/**
 * 描述：模块服务，AppModuleService 创建后调用 init
 */
public interface IAppModuleService {

    void init(Application application);
}
