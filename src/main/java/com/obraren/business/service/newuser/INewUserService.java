/*
 * Drives the start-up sequence for new and returning users and reports the end through an
 * INewUserListener. checkWallPaper picks one branch. A free Wi-Fi launch intent ends the flow at
 * once. Otherwise the wallpaper settings screen is opened when allowed, or a preloaded
 * PlaqueAfterSplashService interstitial is shown. Both the wallpaper result and the interstitial
 * continue into finishPlaqueAfterSplash. For a new user, that step opens the speed-up page, waits
 * for its finish event on LiveDataBus and may show a second interstitial before the listener is
 * told. When the launcher, plaque service or interstitial worker was never set up, the matching
 * step is skipped and the flow moves straight on.
 */
package com.obraren.business.service.newuser;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;
import com.obraren.app.StringCipher;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.business.module.freewifi.FreeWiFiTipManager;
import com.obraren.business.module.wallpaper.WallpaperHelper;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.IAppModuleService;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.business.wifi.WiFiManagement;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.tool.core.bus.LiveDataBus;
import com.obraren.toolutil.ResourceHelper;
import com.obraren.toolutil.log.LogUtil;

import unnamed.AdRequestConfig;
import unnamed.AdWorkerFactory;
import unnamed.AppKeys;
import unnamed.AppCommonUtils;
import unnamed.FlagTracker;
import unnamed.MmkvStore;
import unnamed.RuntimeConfig;
import unnamed.StatTracker;
import unnamed.WallpaperSensorsTracker;

/**
 * 描述：与新手期任务有关的服务接口
 */
public abstract class INewUserService implements IAppModuleService, ActivityResultCallback<ActivityResult>, PlaqueAfterSplashService.PlaqueAfterSplashFinish {

    /**
     * Set by registerWallPaperResult; while it is null, setWallpaper skips the settings screen and
     * reports finish straight away.
     */
    protected ActivityResultLauncher<Intent> mWallpaperLauncher;
    /**
     * Read once in the constructor, so it keeps that value even if the stored finish flag changes
     * later.
     */
    protected boolean isNewUser;
    private PlaqueAfterSplashService mPlaqueAfterSplash;
    /**
     * Set by observeNewUser; every path that ends the flow checks it for null, so nothing is
     * reported if it was never set.
     */
    protected INewUserListener mNewUserListener;
    /**
     * Built by preloadNewUserInterstitial and shown by showNewUserInterstitial once the speed-up
     * page reports its finish.
     */
    private PreLoadAdWorker mInteractionAdWorker;

    public INewUserService() {
        isNewUser = !NewUserChecker.isFinishNewUserProcess();
    }

    @Override
    public void init(Application application) {
    }

    public void checkWallPaper(LifecycleOwner lifecycleOwner) {
        // The cast requires the lifecycle owner to be an Activity; any other owner throws
        // ClassCastException.
        Intent intent = ((Activity) lifecycleOwner).getIntent();
        if (checkOutsideFreeWiFi(intent)) {
            WiFiManagement.Companion.getInstance().rescanIfPending();
            if (mNewUserListener != null) {
                mNewUserListener.onFinish(isNewUser);
            }
        } else {
            if (needWallPaper()) {
                setWallpaper();
            } else {
                // This branch is reached when no wallpaper is needed. In normal state the plaque
                // ad is shown, or the flow skips to finishPlaqueAfterSplash if none was preloaded.
                // Otherwise the listener is told at once.
                if (AppCommonUtils.isNormalState()) {
                    if (mPlaqueAfterSplash != null) {
                        mPlaqueAfterSplash.show();
                    } else {
                        finishPlaqueAfterSplash();
                    }
                } else {
                    if (mNewUserListener != null) {
                        mNewUserListener.onFinish(isNewUser);
                    }
                }
            }
        }
    }

    /**
     * Called back by PlaqueAfterSplashService when its ad closes, fails to show, or cannot be
     * shown at all.
     */
    @Override
    public void onFinish() {
        finishPlaqueAfterSplash();
    }

    public void preLoadPlaqueAfterSplash() {

        // Each call replaces the previous plaque service. Loading starts here so the ad can be
        // ready when checkWallPaper or onActivityResult calls show().
        mPlaqueAfterSplash = new PlaqueAfterSplashService();
        mPlaqueAfterSplash.preload(INewUserService.this);
    }

    private void finishPlaqueAfterSplash() {
        // A new user gets a stored flag set to true and continues to the speed-up page; a
        // returning user ends the flow here with false.
        if (isNewUser) {
            MmkvStore.getInstance().putBoolean(StringCipher.encrypt(""), true);
            startSpeedUpPage();
        } else {
            if (mNewUserListener != null) {
                mNewUserListener.onFinish(false);
            }
        }
    }

    protected boolean checkOutsideFreeWiFi(Intent intent) {
        if (intent == null) {
            return false;
        }
        // Returns true only if the intent carries this extra as true, the free-video process is
        // switched on and RuntimeConfig is not enabled; a null intent gives false.
        boolean freeWiFiIntent = intent.getBooleanExtra(StringCipher.encrypt(""), false);
        LogUtil.error(StringCipher.encrypt(""), StringCipher.encrypt("") + freeWiFiIntent);
        if (!AppKeys.needFreeVideoProcess || !freeWiFiIntent) {
            return false;
        }

        if (RuntimeConfig.isEnabled()) {
            return false;
        }

        return true;
    }

    public Integer getWallResourceId() {
        if (isSpecialMiUi()) {
            return ResourceHelper.getResourceId(AppCommonUtils.getApplication(), StringCipher.encrypt(""));
        }
        return ResourceHelper.getResourceId(AppCommonUtils.getApplication(), StringCipher.encrypt(""));
    }

    private boolean isSpecialMiUi() {
        // Matches only API levels 27 and 28 on Xiaomi ROMs; these devices get a different resource
        // name in getWallResourceId.
        return RomUtils.isXiaomi() && (Build.VERSION.SDK_INT == 27 || Build.VERSION.SDK_INT == 28);
    }


    /**
     * 判断是否需要设置壁纸
     */
    private boolean needWallPaper() {
        // Starts true, and any one of three checks turns it off: the wallpaper is already active,
        // the ROM is OPPO below Android 10 (Q), or the app is not in its normal state.
        boolean needSetWallPaper = true;
        if (WallpaperHelper.isResetWallpaperActive(AppCommonUtils.getApplication())) {
            needSetWallPaper = false;
        }

        if (RomUtils.isOppo() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
            needSetWallPaper = false;
        }

        // 通用限制条件
        if (!AppCommonUtils.isNormalState()) {
            needSetWallPaper = false;
        }

        return needSetWallPaper;
    }

    private void observeSpeedUpFinish() {
        // 观察加速动画结束
        LiveDataBus.observe(StringCipher.encrypt(""), null, speedUpFinishConfig -> {
            String finishType = speedUpFinishConfig;
            INewUserService.this.onSpeedUpFinished(finishType);
        });
    }

    private void onSpeedUpFinished(String finishType) {
        // Only the one matching finish type shows the interstitial. Any other value, including
        // null (equals is called on the constant), ends the flow.
        if (StringCipher.encrypt("").equals(finishType)) {
            showNewUserInterstitial();
        } else {
            if (mNewUserListener != null) {
                mNewUserListener.onFinish(isNewUser);
            }
        }
    }

    private void setWallpaper() {
        if (mWallpaperLauncher == null) {
            if (mNewUserListener != null) {
                mNewUserListener.onFinish(isNewUser);
            }
            return;
        }
        // The launcher delivers the result to onActivityResult, which continues the flow.
        Intent intent = WallpaperHelper.getInstance().buildWallpaperIntent();
        mWallpaperLauncher.launch(intent);

        WallpaperSensorsTracker.trackEnterWallpaperSettings();
    }

    public void observeNewUser(INewUserListener resultListener) {
        this.mNewUserListener = resultListener;
    }

    /**
     * 壁纸设置页面返回后的回调
     */
    @Override
    public void onActivityResult(ActivityResult result) {

        // The result code is ignored; only whether the wallpaper is now active decides which
        // events and flags are recorded.
        boolean isWallpaperActive = WallpaperHelper.isResetWallpaperActive(AppCommonUtils.getApplication());

        if (isWallpaperActive) {
            WallpaperSensorsTracker.trackWallpaperSet();
            StatTracker.logFlag(true);
            FlagTracker.setFlag(true);
        } else {
            WallpaperSensorsTracker.trackWallpaperNotSet();
            StatTracker.logFlag(false);
            FlagTracker.setFlag(false);
        }
        // After the wallpaper step, the flow continues as the no-wallpaper branch does: the plaque
        // ad if one was preloaded, else finishPlaqueAfterSplash.
        if (mPlaqueAfterSplash != null) {
            mPlaqueAfterSplash.show();
        } else {
            finishPlaqueAfterSplash();
        }
    }

    public void registerWallPaperResult(ActivityResultCaller caller) {
        // By AndroidX rules, registerForActivityResult must be called before the caller reaches
        // the STARTED state, so this belongs in early setup such as onCreate.
        mWallpaperLauncher = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
    }

    protected void startSpeedUpPage() {
        // 跳转前先监听页面结束回调
        observeSpeedUpFinish();

        // The page service comes from AppModuleService, so init must already have built it; a null
        // result would throw on the next line.
        ICommonPageService service = AppModuleService.getService(ICommonPageService.class);
        service.launchARouterShellActivity(StringCipher.encrypt(""));

        // The interstitial loads while the speed-up page runs, so it can be ready when the finish
        // event arrives.
        preloadNewUserInterstitial();
        StatTracker.logFlowStartEvent();
    }

    protected void preloadNewUserInterstitial() {
        // The scene key follows the stored finish flag at the time of the call, not the isNewUser
        // field.
        String sceneKey = NewUserChecker.isFinishNewUserProcess() ? StringCipher.encrypt("") : StringCipher.encrypt("");
        AdRequestConfig adRequestConfig = new AdRequestConfig.Builder()
                .sceneKey(sceneKey)
                .listener(new SimpleAdListener() {
                    // Closing the ad and failing to show it both end the flow; load success and
                    // load failure are only passed to the base class.
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (mNewUserListener != null) {
                            mNewUserListener.onFinish(isNewUser);
                        }
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);

                        if (mNewUserListener != null) {
                            mNewUserListener.onFinish(isNewUser);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        super.onAdFailed(msg);
                    }
                }).build();
        mInteractionAdWorker = AdWorkerFactory.getInstance().createWorker(ActivityUtils.getTopActivity(), adRequestConfig);
        mInteractionAdWorker.load();
    }

    protected void showNewUserInterstitial() {
        // With no preloaded worker, the flow ends at once instead of waiting on an ad.
        if (mInteractionAdWorker != null) {
            mInteractionAdWorker.show(ActivityUtils.getTopActivity());
        } else {
            if (mNewUserListener != null) {
                mNewUserListener.onFinish(isNewUser);
            }
        }
    }

    public void onShowNewUserPop(@NonNull Intent intent) {
        // The tip dialog appears only when this stored flag is true; the intent argument is not
        // read.
        if (MmkvStore.getInstance().getBoolean(StringCipher.encrypt(""), false)) {
            FreeWiFiTipManager.getInstance().showTipDialog(ActivityUtils.getTopActivity());
        }
    }

    /**
     * Returning false leaves back-press handling to the caller.
     */
    public boolean onBackPressed() {
        return false;
    }
}
