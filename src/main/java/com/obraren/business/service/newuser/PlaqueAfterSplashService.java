/*
 * Loads an interstitial ad for the current top activity and later shows it. When the ad closes or
 * fails to show, it calls back the registered PlaqueAfterSplashFinish. preload must run before
 * show. show goes straight to the callback when no worker was built or no activity is on top.
 */
package com.obraren.business.service.newuser;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.app.StringCipher;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

import unnamed.AdRequestConfig;
import unnamed.AdWorkerFactory;

public class PlaqueAfterSplashService {

    private static final String TAG = StringCipher.encrypt("");

    private boolean isLoadFailed;
    private PreLoadAdWorker adWorker;
    private boolean isNewUser;
    private volatile boolean isShowPlaqueAfterSplash = true;
    private PlaqueAfterSplashFinish mPlaqueAfterSplashFinish;

    protected void preload(PlaqueAfterSplashFinish finish) {
        this.mPlaqueAfterSplashFinish = finish;
        isNewUser = !NewUserChecker.isFinishNewUserProcess();
        // New-user state is read fresh from storage here and selects the scene key for the ad
        // request.
        String sceneKey = isNewUser ? StringCipher.encrypt("") : StringCipher.encrypt("");
        Activity topActivity = ActivityUtils.getTopActivity();
        // With no top activity, no worker is built, but the callback is already stored, so a later
        // show() calls onFinish directly.
        if (topActivity == null) {
            return;
        }
        AdRequestConfig adRequestConfig = new AdRequestConfig.Builder()
                .sceneKey(sceneKey)
                .listener(new SimpleAdListener() {
                    // Closing and both show-failure variants call the same finish callback, so the
                    // caller continues however the ad ends.
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (mPlaqueAfterSplashFinish != null) {
                            mPlaqueAfterSplashFinish.onFinish();
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        if (mPlaqueAfterSplashFinish != null) {
                            mPlaqueAfterSplashFinish.onFinish();
                        }
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);

                        if (mPlaqueAfterSplashFinish != null) {
                            mPlaqueAfterSplashFinish.onFinish();
                        }
                    }
                }).build();
        adWorker = AdWorkerFactory.getInstance().createWorker(topActivity, adRequestConfig);
        adWorker.load();
    }

    protected void show() {
        Activity activity = ActivityUtils.getTopActivity();
        // Needs both a preloaded worker and a current top activity; otherwise the flow finishes at
        // once so the caller does not wait on an ad.
        if (adWorker != null && activity != null) {
            adWorker.show(activity);
        } else if (mPlaqueAfterSplashFinish != null) {
            mPlaqueAfterSplashFinish.onFinish();
        }
    }

    public interface PlaqueAfterSplashFinish {
        void onFinish();
    }

}
