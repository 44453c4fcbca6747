/*
 * Launches this module's screens on behalf of the common page service. init registers the fragment
 * routes that checkLaunchARouterShellActivity later consults, so init must run before any route
 * check. A route path either opens the ARouter shell activity, passed as an intent extra, or is
 * matched by substring in doLaunch to open settings. Most other launches go through
 * ActivityStarter by class.
 */
package com.obraren.page;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.fakepage.directlink.DirectLinkActivity;
import com.obraren.fakepage.preventrubnet.PreventRubNetActivity;
import com.obraren.page.appinfo.AppInfoActivity;
import com.obraren.page.arouter.ARouterShellActivity;
import com.obraren.page.arouter.FragmentRouteMap;
import com.obraren.page.arouter.PageFragmentRoutes;
import com.obraren.page.other.DisconnectRemindActivity;
import com.obraren.page.other.MeditationActivity;
import com.obraren.page.setting.SettingActivity;

import unnamed.ActivityStarter;

@Keep
public class CommonPageService implements ICommonPageService {

    @Override
    public void init(Application context) {
        // This fills the same route map that checkLaunchARouterShellActivity reads, so it must run
        // first.
        PageFragmentRoutes.register();
    }

    @Override
    public void launchSettingActivity() {
        ActivityStarter.startActivity(SettingActivity.class);
    }

    @Override
    public void launchAboutUsActivity() {
        ActivityStarter.startActivity(AboutUsActivity.class);
    }

    @Override
    public void launchAppInfoActivity() {
        ActivityStarter.startActivity(AppInfoActivity.class);
    }

    @Override
    public void launchDirectLinkActivity() {
        ActivityStarter.startActivity(DirectLinkActivity.class);
    }

    @Override
    public void launchPreventRubNetActivity() {
        ActivityStarter.startActivity(PreventRubNetActivity.class);
    }

    @Override
    public void launchARouterShellActivity(String targetRoutePath) {
        // The launch starts from the current top activity, so a foreground activity must exist
        // when this is called.
        Context context = ActivityUtils.getTopActivity();
        Intent intent = new Intent(context, ARouterShellActivity.class);
        // The shell activity reads its target route from this extra key. The path is not checked
        // here, so callers can ask checkLaunchARouterShellActivity first.
        intent.putExtra("AROUTER_SHELL_TARGET_PATH", targetRoutePath);
        context.startActivity(intent);
    }

    @Override
    public boolean checkLaunchARouterShellActivity(String targetRoutePath) {
        return FragmentRouteMap.hasRoute(targetRoutePath);
    }

    @Override
    public boolean doLaunch(String targetRoutePath) {
        // This is a substring match, so any path containing the settings path opens settings, e.g.
        // "/x/main/setting/SettingActivity?tab=1".
        if(targetRoutePath.contains("/main/setting/SettingActivity")){
            launchSettingActivity();
           return true;
        }
        // Returning false tells the caller the path was not handled here.
        return false;
    }

    @Override
    public void launchMeditationActivity(String title) {
        // The intent is built explicitly so the title extra travels with it into ActivityStarter.
        Intent intent = new Intent(ActivityUtils.getTopActivity(),MeditationActivity.class);
        intent.putExtra("TITLE",title);
        ActivityStarter.startActivity(intent);
    }

    @Override
    public void launchMeditationActivity() {
        ActivityStarter.startActivity(MeditationActivity.class);
    }

    @Override
    public void launchDisconnectRemindActivity() {
        ActivityStarter.startActivity(DisconnectRemindActivity.class);
    }

}
