/*
 * Lets other modules open the shared pages through the interface. The route methods take an
 * ARouter path string, and checkLaunchARouterShellActivity and doLaunch return a boolean for that
 * path. launchMeditationActivity has one form that takes a title and one that does not.
 */
package com.obraren.business.service.page;

import com.obraren.business.service.IAppModuleService;

/**
 * 描述：通用页面模块的服务
 */
public interface ICommonPageService extends IAppModuleService {

    void launchSettingActivity();

    void launchAboutUsActivity();

    void launchAppInfoActivity();

    void launchDirectLinkActivity();

    void launchPreventRubNetActivity();

    void launchARouterShellActivity(String targetRoutePath);

    boolean checkLaunchARouterShellActivity(String targetRoutePath);

    boolean doLaunch(String targetRoutePath);

    void launchMeditationActivity(String title);

    void launchMeditationActivity();

    void launchDisconnectRemindActivity();
}
