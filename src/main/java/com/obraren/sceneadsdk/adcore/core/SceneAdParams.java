package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;

/**
 * SDK 初始化参数
 */
public class SceneAdParams {

    private String prdid;
    private String appPackageName;
    private boolean supportGroupPackages;
    private Class<? extends Activity> mainActivityClass;
    private Class<?> launchPageChecker;

    public String getPrdid() {
        return prdid;
    }

    public SceneAdParams setPrdid(String prdid) {
        this.prdid = prdid;
        return this;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public SceneAdParams setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
        return this;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public SceneAdParams setSupportGroupPackages(boolean supportGroupPackages) {
        this.supportGroupPackages = supportGroupPackages;
        return this;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public SceneAdParams setMainActivityClass(Class<? extends Activity> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
        return this;
    }

    public Class<?> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public SceneAdParams setLaunchPageChecker(Class<?> launchPageChecker) {
        this.launchPageChecker = launchPageChecker;
        return this;
    }
}
