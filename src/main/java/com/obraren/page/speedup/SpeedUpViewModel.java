/*
 * Owns the rewarded video ad for the speed-up screen and the repo that supplies its rows.
 * preLoadReward creates and loads an ad worker and arms a 9-second timeout, and showReward later
 * shows that worker. The outcome reaches the fragment as a Boolean on adWorkLive. It is true when
 * the ad is closed, and false when showing fails or nothing has loaded in time.
 */
package com.obraren.page.speedup;

import com.blankj.utilcode.util.ActivityUtils;
import com.tools.base.live.LiveDecoration;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.buildconfig.IAppBuildConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.tool.base.viewmodel.AbstractViewModel;

import unnamed.AdRequestConfig;
import unnamed.AdWorkerFactory;
import unnamed.ThreadPoolUtils;

public class SpeedUpViewModel extends AbstractViewModel {
    private final SpeedUpRepo repo = new SpeedUpRepo();

    private PreLoadAdWorker mAdWorkerVideo;
    private final LiveDecoration<Boolean> adWorkLive = new LiveDecoration<>();
    /**
     * Volatile because the ad's load callback writes it and the timeout runnable reads it.
     */
    private volatile boolean isFullLoaded = false;

    public LiveDecoration<Boolean> getAdWorkLive() {
        return adWorkLive;
    }

    public SpeedUpRepo getRepo() {
        return repo;
    }

    /**
     * isNewUser picks between the new-user and old-user reward slots. Any earlier worker is
     * destroyed before a new one replaces it. The timeout is posted before loading starts, so it
     * counts from this call.
     */
    public void preLoadReward(boolean isNewUser) {
        ThreadPoolUtils.postToMainDelayed(mTimeOut, 9000);
        IAppBuildConfig appBuildConfig = AppModuleService.get().getAppBuildConfig();
        String newUserAdSlotId = isNewUser ? appBuildConfig.SPEED_UP_NEW_REWARD_AD_POSITION() : appBuildConfig.SPEED_UP_OLD_REWARD_AD_POSITION();

        AdRequestConfig config = new AdRequestConfig.Builder().sceneKey(newUserAdSlotId)
                .listener(new SimpleAdListener() {

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        adWorkLive.postValue(false);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        adWorkLive.postValue(true);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        isFullLoaded = true;
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);
                        adWorkLive.postValue(false);
                    }
                }).build();

        if (mAdWorkerVideo != null) {
            mAdWorkerVideo.destroy();
        }
        mAdWorkerVideo = AdWorkerFactory.getInstance().create(ActivityUtils.getTopActivity(), config);
        mAdWorkerVideo.load();
    }

    /**
     * Does nothing if no worker has been created, for example when preLoadReward was never called.
     */
    public void showReward() {
        if (mAdWorkerVideo != null) {
            mAdWorkerVideo.show(ActivityUtils.getTopActivity());
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mAdWorkerVideo != null) {
            mAdWorkerVideo.destroy();
        }
    }

    /**
     * Fires 9000 ms after preLoadReward. If the ad has not reported loaded by then, the worker is
     * destroyed and false is posted, so the screen moves on to the result.
     */
    private final Runnable mTimeOut = new Runnable() {
        @Override
        public void run() {
            if (!isFullLoaded) {
                mAdWorkerVideo.destroy();
                adWorkLive.postValue(false);
            }
        }
    };
}
