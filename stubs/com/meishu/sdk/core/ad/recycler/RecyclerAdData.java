/*
 * Stand-in for the Meishu (bingomobi) ad SDK com.meishu.sdk, which no registry serves: called members
 * only. A load for a non-empty slot id answers with a plain placeholder ad (a solid view with the
 * word AD); an empty slot id gets the error callbacks.
 */
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A feed ad's material, an image ad (pattern 1) that opens a page (interaction 0); no images to fetch
 */
public class RecyclerAdData {

    private final String posId;

    RecyclerAdData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "AD";
    }

    public String getContent() {
        return "AD " + posId;
    }

    public String getIconUrl() {
        return null;
    }

    public String[] getImgUrls() {
        return new String[]{""};
    }

    public String getFrom() {
        return "bingomobi";
    }

    public int getInteractionType() {
        return 0;
    }

    public int getAdPatternType() {
        return 1;
    }

    public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews, RecylcerAdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked());
        }
    }

    public void bindMediaView(ViewGroup mediaContainer, RecyclerAdMediaListener listener) {
    }
}
