/*
 * Holds everything one ad request needs, so the RewardCallback can answer the page later, after
 * play has returned.
 */
package com.cyvaza.sdk;

import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.cyvaza.opensdk.GameApi;
import com.cyvaza.opensdk.H5GameConfig;

/** Plays a reward ad for the game page and sends the result (1 rewarded, -1 not) to the page's callback. */
public class AdPlayTask {
    private final H5GameActivity activity;
    private final H5GameService service;
    private final H5GameConfig config;
    private final int id;
    private final String callback;

    public AdPlayTask(H5GameActivity activity, H5GameService service, H5GameConfig config, int id, String callback) {
        this.activity = activity;
        this.service = service;
        this.config = config;
        this.id = id;
        this.callback = callback;
    }

    public void play() {
        config.getGameApi().showRewardAd(id, new GameApi.RewardCallback() {
            @Override
            public void onReward() {
                // The answer is dropped when the activity is null, finishing or destroyed, so no
                // result goes to a game screen that is closing.
                if (!AppUtils.isFinishing(activity)) {
                    service.dispatchPlayResult(callback, 1, "success");
                }
            }

            @Override
            public void onFail(String msg) {
                if (!AppUtils.isFinishing(activity)) {
                    service.dispatchPlayResult(callback, -1, msg);
                }
            }
        });
    }
}
