/*
 * The main page passes itself to initMainPage and forwards its activity results, wrapped as
 * ActivityResult, to onActivityResult.
 */
package com.obraren.business.service.main;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import com.obraren.business.service.IAppModuleService;

/**
 * 描述：主页面创建时交给它的服务
 */
public interface IMainActivityService extends IAppModuleService {

    void initMainPage(Activity activity);

    void onActivityResult(ActivityResult result);
}
