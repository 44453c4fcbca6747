/*
 * Adapter behind IMainService. Web tab requests go straight to the TabManager singleton, and init
 * only registers the tab fragment routes and ignores the Application.
 */
package com.obraren.main;

import android.app.Application;

import androidx.annotation.Keep;

import com.obraren.business.service.main.IMainService;
import com.obraren.main.tab.TabFragmentRoutes;
import com.obraren.main.tab.TabManager;

@Keep
public class MainService implements IMainService {

    @Override
    public void checkTabFromWeb(String tab, String args) {
        TabManager.getInstance().checkTab(tab, args);
    }

    @Override
    public void init(Application application) {
        //无需初始化；只把两个 androidx tab 页面的路由交给 ARouter
        TabFragmentRoutes.register();
    }
}
