/*
 * Launch screen that runs the startup chain: privacy check, ad loading, storage permission, splash
 * ad, optional new-user steps, then MainActivity. onCreate registers this activity with the
 * new-user service and StartupView, then calls checkPrivacy. Its result arrives in
 * doSomethingAfterAuditRequest, which loads the ad and checks the permission; goAfterPermission
 * then shows the ad. finishAd leads through checkPreProcess, and onFinish goes straight to
 * gotoMainPage. gotoMainPage starts MainActivity and closes this screen.
 */
package com.obraren.wifipro.module.launch;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.app.R;
import com.obraren.business.module.freewifi.FreeVideoShowManager;
import com.obraren.business.module.innerplaque.PlaqueAdManager;
import com.obraren.business.permission.PermissionHelper;
import com.obraren.business.service.newuser.INewUserListener;
import com.obraren.business.service.newuser.INewUserService;
import com.obraren.business.service.newuser.NewUserProcess;
import com.obraren.business.wifi.WiFiManagement;
import com.obraren.main.MainActivity;
import com.obraren.tool.launch.BaseLaunchActivity;
import com.obraren.tool.utils.permission.PermissionGuideActivity;
import com.obraren.toolutil.log.SDKLogcatUtil;
import com.obraren.toolutil.log.LogUtil;
import com.obraren.wifipro.module.launch.widgets.StartupView;

import java.util.List;

import unnamed.AppCommonUtils;
import unnamed.RuntimeConfig;
import unnamed.StatTracker;
import unnamed.StatusBarCompat;
import unnamed.XmossSdkProxy;
import unnamed.MmkvStore;

/**
 * 加载闪屏、广告和预处理
 */
@Route(path = "/app/LaunchActivity")
public class LaunchActivity extends BaseLaunchActivity implements StartupView.AdFinishListener, INewUserListener {

    /**
     * Assigned in onCreate. The ad and permission steps call it, so they depend on onCreate having
     * run.
     */
    private StartupView startupView;
    /**
     * Obtained from NewUserProcess in onCreate. When it is null, checkPreProcess goes straight to
     * the main page.
     */
    private INewUserService mNewUserProcess;

    private void checkOtherPermissionIfNecessary() {
        // Both branches end in goAfterPermission, so a denial does not stop the launch. It only
        // records the event and passes each denied permission to PermissionHelper.
        if (!PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionGuideActivity.launch(this,
                    getResources().getString(R.string.external_storage_permission_tips),
                    new PermissionGuideActivity.PermissionCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> permissions, List<String> deniedPermissions) {
                            for (String permission : deniedPermissions) {
                                PermissionHelper.handleDeniedPermission(permission);
                            }
                            StatTracker.logEvent("授权存储权限", allGranted);
                            goAfterPermission();
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            goAfterPermission();
        }
    }

    private void checkPreProcess() {
        if (mNewUserProcess != null) {
            mNewUserProcess.checkWallPaper(this);
        } else {
            gotoMainPage();
        }
    }

    private void goAfterPermission() {
        // When restricted, the splash ad is skipped and the main page opens at once.
        if (AppCommonUtils.isRestricted()) {
            gotoMainPage();
            return;
        }

        RuntimeConfig.isCachedFlagOn();

        StatTracker.logSplashShownEvent();
        startupView.showAd();
        FreeVideoShowManager.getInstance().onSplashShow(getIntent());
    }

    @Override
    protected void doSomethingAfterAuditRequest(boolean isAutoAgree) {
        // The ad starts loading whatever the audit outcome, before the permission check.
        startupView.loadAd();

        // The plaque and video ads are preloaded only when the user was not auto-agreed.
        if (!isAutoAgree) {
            if (mNewUserProcess != null) {
                mNewUserProcess.preLoadPlaqueAfterSplash();
            }

            PlaqueAdManager.INSTANCE.preloadAd();
            FreeVideoShowManager.getInstance().preloadAfterAudit();
        }

        checkOtherPermissionIfNecessary();
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation for every finish, including the one in gotoMainPage.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finishAd() {
        checkPreProcess();
    }

    /**
     * 跳转至主页面
     */
    public void gotoMainPage() {
        WiFiManagement.Companion.getInstance().rescanIfPending();

        Intent intent = new Intent(this, MainActivity.class);
        // Copies the launch intent's extras onto the main-page intent so MainActivity receives
        // them.
        intent.putExtras(getIntent());
        // When "clear_tasks" is true, the main page starts in a new task, and any activities
        // already in that task are cleared.
        if (getIntent() != null && getIntent().getBooleanExtra("clear_tasks", false)) {
            LogUtil.info("FreeVideoShowManager--", "FreeVideoShowManager:clear-tasks");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void loadAd() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor2(this,
                true,
                Color.TRANSPARENT,
                Color.TRANSPARENT);

        setContentView(R.layout.activity_launch);
        // The new-user service and its listeners are set up before checkPrivacy, so they are in
        // place before the chain can reach them.
        mNewUserProcess = NewUserProcess.getNewUserService();
        //注册处理结果接口
        mNewUserProcess.observeNewUser(this);
        //注册壁纸结果接口
        mNewUserProcess.registerWallPaperResult(this);

        StatTracker.logAppLaunchEvent();

        startupView = (StartupView) findViewById(R.id.startupview);
        startupView.setFinishListener(this);

        // 检查隐私协议
        checkPrivacy();

        FreeVideoShowManager.getInstance().handleLaunchIntent(getIntent());

        // The same enabled flag drives both XMOSS switches, as SDKLogcatUtil.applyDebugMode does
        // for XMOSS.
        XmossSdkProxy.setLogcatEnabled2(SDKLogcatUtil.isLogcatEnabled());
        XmossSdkProxy.setWriteLogFile2(SDKLogcatUtil.isLogcatEnabled());
    }

    @Override
    public void onFinish(boolean showAd) {
        // The statistics event and the account flag are written only when an ad was shown; the
        // main page opens either way.
        if (showAd) {
            StatTracker.logFlowEndEvent();
            MmkvStore.getInstance().getAccountStore()
                    .putBoolean("HAS_SHOW_AUTO_SPEED", true);
        }

        gotoMainPage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls in onResume and gotoMainPage see the
        // newest one.
        setIntent(intent);
        FreeVideoShowManager.getInstance().handleLaunchIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and passes the current intent.
        FreeVideoShowManager.getInstance().onLaunchResume(getIntent());
    }
}
