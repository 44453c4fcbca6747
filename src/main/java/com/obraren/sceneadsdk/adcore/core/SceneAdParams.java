/*
 * Fluent holder of SDK setup values: each setter stores its value and returns this, so calls
 * chain, e.g. new SceneAdParams().setPrdid(id).setDebug(true). Nothing is validated or defaulted,
 * so unset strings and classes stay null and unset flags stay false.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;

/**
 * SDK 初始化参数
 */
public class SceneAdParams {

    private String prdid;
    private String appPackageName;
    private boolean supportGroupPackages;
    /**
     * Stores a class object rather than an instance, restricted to Activity subclasses at compile
     * time.
     */
    private Class<? extends Activity> mainActivityClass;
    /**
     * Accepts any class; nothing here checks what it is.
     */
    private Class<?> launchPageChecker;
    private boolean debug;
    private boolean inAuditMode;
    private boolean disableAndroidId;
    private String channel;
    private String activityChannel;

    public String getPrdid() {
        return prdid;
    }

    /**
     * Returning this lets the setters chain, and the last call for a field wins.
     */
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

    public boolean isDebug() {
        return debug;
    }

    public SceneAdParams setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isInAuditMode() {
        return inAuditMode;
    }

    public SceneAdParams setInAuditMode(boolean inAuditMode) {
        this.inAuditMode = inAuditMode;
        return this;
    }

    public boolean isDisableAndroidId() {
        return disableAndroidId;
    }

    public SceneAdParams setDisableAndroidId(boolean disableAndroidId) {
        this.disableAndroidId = disableAndroidId;
        return this;
    }

    /**
     * Getters return exactly what was last set, including null.
     */
    public String getChannel() {
        return channel;
    }

    public SceneAdParams setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Kept apart from channel, so setting one leaves the other unchanged.
     */
    public String getActivityChannel() {
        return activityChannel;
    }

    public SceneAdParams setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
        return this;
    }
}
