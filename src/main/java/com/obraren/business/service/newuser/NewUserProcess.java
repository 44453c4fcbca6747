/*
 * Callers get the INewUserService registered with AppModuleService through the static
 * getNewUserService, which looks it up by class on each call.
 */
package com.obraren.business.service.newuser;

import com.obraren.business.service.AppModuleService;

/**
 * 描述：新手流程服务的入口，取 AppModuleService 里登记的 INewUserService
 */
public class NewUserProcess extends INewUserService {

    public static INewUserService getNewUserService() {
        return AppModuleService.getService(INewUserService.class);
    }
}
