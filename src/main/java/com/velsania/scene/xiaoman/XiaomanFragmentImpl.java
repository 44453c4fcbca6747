/*
 * Wraps a CampaignFragment for one place and wires it to a XiaomanCampaignCallback that holds the
 * activity and the two ad place ids. The host gets the fragment from getNativeFragment and
 * forwards back presses, loading state and extra hooks. destroy releases the callback, after which
 * those calls are ignored and backPressed returns false.
 */
package com.velsania.scene.xiaoman;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.syrivio.core.CampaignFragment;
import com.obraren.content.IPluginViewState;
import com.obraren.content.scene.XiaomanModule;
import com.obraren.content.scene.xiaoman.XiaomanExtra;
import com.obraren.content.scene.xiaoman.XiaomanFragment;

public final class XiaomanFragmentImpl implements XiaomanFragment {
    private final CampaignFragment campaignFragment;
    private XiaomanCampaignCallback callback;

    public XiaomanFragmentImpl(Activity activity, String placeId, String videoAdPlaceId, String otherAdPlaceId) {
        // The fragment is created with the module's user id as it stands at construction.
        campaignFragment = CampaignFragment.newInstance(XiaomanModule.getUserId());
        campaignFragment.setPlaceId(placeId);
        campaignFragment.setAdSources("1");
        callback = new XiaomanCampaignCallback(videoAdPlaceId, otherAdPlaceId, campaignFragment);
        callback.setActivity(activity);
        campaignFragment.setCallback(callback);
    }

    @Override
    public boolean backPressed() {
        if (callback == null) {
            return false;
        }
        // The back press is handed to the fragment together with the callback, and true tells the
        // host it was handled.
        campaignFragment.backButtonClick(callback);
        return true;
    }

    @Override
    public void destroy() {
        if (callback != null) {
            callback.release();
            callback = null;
        }
    }

    @Override
    public Fragment getNativeFragment() {
        return campaignFragment;
    }

    @Override
    public void setExtraFunction(XiaomanExtra extra) {
        if (callback != null) {
            callback.setExtraFunction(extra);
        }
    }

    @Override
    public void setLoading(IPluginViewState state) {
        if (callback != null) {
            callback.setLoading(state);
        }
    }
}
