/*
 * Receives callbacks from a CampaignFragment page and routes its ad requests to one of two
 * CampaignAdHandler instances, one for video ads and one for other ads. Most page events are only
 * logged. Progress reaching 100 updates the loading view, and a received title or a success is
 * passed to the XiaomanExtra hook. State is set after construction through setActivity, setLoading
 * and setExtraFunction. release destroys both handlers and drops every reference, after which
 * showAd does nothing.
 */
package com.velsania.scene.xiaoman;

import android.app.Activity;

import com.syrivio.core.CampaignCallback;
import com.syrivio.core.CampaignFragment;
import com.obraren.content.ContentLog;
import com.obraren.content.IPluginViewState;
import com.obraren.content.IPluginWithViewState;
import com.obraren.content.scene.xiaoman.XiaomanExtra;

import org.json.JSONException;
import org.json.JSONObject;

public final class XiaomanCampaignCallback extends CampaignCallback implements CampaignFragment.CallBack, IPluginWithViewState {

    /**
     * Value of the adType field that selects the video handler; any other value selects the
     * other-ad handler.
     */
    private static final String AD_TYPE_VIDEO = "1";

    private CampaignAdHandler videoAdHandler;
    private CampaignAdHandler otherAdHandler;
    private XiaomanExtra extra;
    private IPluginViewState viewState;
    private Activity activity;

    public XiaomanCampaignCallback(String videoAdPlaceId, String otherAdPlaceId, CampaignFragment fragment) {
        this.videoAdHandler = new CampaignAdHandler(videoAdPlaceId, fragment);
        // The other-ad handler is built with an extra false argument, unlike the video one.
        this.otherAdHandler = new CampaignAdHandler(otherAdPlaceId, fragment, false);
    }

    @Override
    public void showBanner(String data) {
        ContentLog.developE("scene_xiaoman", "CampaignCallback#showBanner");
        // Banners are not supported here; the error log asks the user to switch to another scene.
        ContentLog.e("scene_xiaoman", "CampaignCallback#showBanner暂不支持请切换其他场景");
    }

    @Override
    public void campaignFinish() {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#campaignFinish");
    }

    @Override
    public void clickShare(String data) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#clickShare");
    }

    @Override
    public void getActivityData(String data, String data1) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#getActivityData");
    }

    @Override
    public void hideBanner(String data) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#hideBanner");
    }

    @Override
    public void mediaWithdraw(String data) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#mediaWithdraw");
    }

    @Override
    public void onFailure(String code, String message) {
        ContentLog.developD("scene_xiaoman", "CampaignFragment.CallBack#onFailure---" + code + message);
    }

    @Override
    public void onProgressChanged(int i) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#onProgressChanged:" + i);
        if (i >= 100 && viewState != null) {
            // Progress values under 100 leave the loading view alone; 4 is passed to changeLoading
            // only once 100 is reached.
            viewState.changeLoading(4);
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#onReceivedTitle:" + title);
        if (extra != null) {
            extra.onReceivedTitle(title);
        }
    }

    @Override
    public void onSuccess(String data) {
        ContentLog.developD("scene_xiaoman", "CampaignFragment.CallBack#onSuccess---" + data);
        if (extra != null) {
            extra.onFinishActivity();
        }
    }

    @Override
    public void openPage(String data, String data1) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#openPage");
    }

    public void setExtraFunction(XiaomanExtra extraFunction) {
        extra = extraFunction;
    }

    @Override
    public void setLoading(IPluginViewState iPluginViewState) {
        viewState = iPluginViewState;
    }

    @Override
    public void showAd(String data) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#showAd");
        boolean isVideoAd;
        try {
            // optString returns an empty string when adType is absent, so such data goes to the
            // other-ad handler; only unparsable JSON falls back to video. For example
            // {"adType":"1"} selects video and {} selects other.
            isVideoAd = AD_TYPE_VIDEO.equals(new JSONObject(data).optString("adType"));
        } catch (JSONException e) {
            ContentLog.developD("scene_xiaoman", e.getMessage());
            isVideoAd = true;
        }

        if (isVideoAd) {
            if (videoAdHandler != null) {
                videoAdHandler.setAdData(data);
                // The activity is null here if setActivity was never called.
                videoAdHandler.show(activity);
            }
        } else {
            if (otherAdHandler != null) {
                otherAdHandler.setAdData(data);
                otherAdHandler.show(activity);
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void release() {
        // Handlers are nulled after destroy, so later showAd calls are skipped instead of reaching
        // a destroyed handler.
        if (videoAdHandler != null) {
            videoAdHandler.destroy();
            videoAdHandler = null;
        }

        if (otherAdHandler != null) {
            otherAdHandler.destroy();
            otherAdHandler = null;
        }

        activity = null;
        viewState = null;
        extra = null;
    }
}
