/*
 * Plays one ad for a campaign page's request and reports the outcome through report. setAdData
 * must run before the outcome is known, because report sends the stored bean along with the place
 * id. Each show destroys any earlier worker, then builds a fresh one that loads and shows itself
 * as soon as it has loaded. The video flag, fixed at construction and true by default, decides
 * whether success is reported when the ad is shown or when it is closed. destroy drops the current
 * worker.
 */
package com.velsania.scene.xiaoman;

import android.app.Activity;

import com.bx.syrivio.bean.NFAdBean;
import com.obraren.content.ContentLog;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.syrivio.core.AdEventReporter;
import com.syrivio.core.CampaignFragment;
import com.syrivio.core.H5GameListener;
import com.syrivio.core.JsonUtil;

/**
 * Plays the ad the campaign page asks for on one ad place and tells the page the outcome through
 * AdEventReporter (or, for a mini-game's ad, H5GameListener): a video ad counts when it is closed, another
 * ad when it is shown; a failed load or show is reported as failed.
 */
public final class CampaignAdHandler {

    /** logType that answers the page with success ({"logType":1}). */
    private static final int LOG_FINISHED = 6;
    /** logType that answers the page with failure ({"logType":0}). */
    private static final int LOG_FAILED = 8;

    private final String placeId;
    private final CampaignFragment campaignFragment;
    /**
     * Picks the success point: true waits for onAdClosed, false reports at onAdShowed, and a
     * failure is reported the same way in both cases.
     */
    private final boolean video;
    /**
     * Null until setAdData runs; report hands it to AdEventReporter as it is, even when it is
     * null.
     */
    private NFAdBean adBean;
    private AdWorker adWorker;

    public CampaignAdHandler(String placeId, CampaignFragment fragment) {
        this(placeId, fragment, true);
    }

    public CampaignAdHandler(String placeId, CampaignFragment fragment, boolean video) {
        this.placeId = placeId;
        this.campaignFragment = fragment;
        this.video = video;
    }

    /** The page's ad request; the fragment already keeps it (with its callback id) when it has parsed it. */
    public void setAdData(String data) {
        // A bean the fragment already holds wins, so the data string is not parsed at all in that
        // case.
        adBean = campaignFragment.adBean != null ? campaignFragment.adBean : JsonUtil.getInstance().fromJson(data, NFAdBean.class);
    }

    public void show(final Activity activity) {
        if (activity == null) {
            ContentLog.e("scene_xiaoman", "CampaignAdHandler#show without activity");
            report(LOG_FAILED);
            return;
        }
        // Only one worker is kept: the earlier one is destroyed before the new one takes its
        // place.
        destroy();
        // The listener captures this local worker, so onAdLoaded shows the worker it belongs to
        // even if a later show has replaced adWorker.
        final AdWorker worker = new AdWorker(activity, new SceneAdRequest(placeId));
        adWorker = worker;
        worker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                worker.show(activity);
            }

            @Override
            public void onAdFailed(String msg) {
                report(LOG_FAILED);
            }

            @Override
            public void onAdShowFailed() {
                report(LOG_FAILED);
            }

            @Override
            public void onAdShowed() {
                if (!video) {
                    report(LOG_FINISHED);
                }
            }

            @Override
            public void onAdClosed() {
                if (video) {
                    report(LOG_FINISHED);
                }
            }
        });
        worker.load();
    }

    /** An ad that a mini-game asked for settles the game's reward; the page's own ads answer the page. */
    private void report(int logType) {
        // rewardPending is a static flag, so while it is set, every handler's outcome goes to the
        // mini-game, with 0 and an empty string as the remaining arguments.
        if (H5GameListener.rewardPending) {
            H5GameListener.reportAdEvent(placeId, logType, 0, "");
        } else {
            AdEventReporter.reportEvent(placeId, logType, adBean);
        }
    }

    /**
     * Destroys the worker, so no ad stays loaded; adBean is kept for a later show.
     */
    public void destroy() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
