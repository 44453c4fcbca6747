package com.cmcm.cmgame;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the cmgame SDK's ad slot manager (an ad service is not rebuilt): show puts a plain placeholder
 * ad (a solid view with the word AD) into the container for a non-empty ad key; release removes it.
 */
public class AdContainerManager {
    private static final AdContainerManager INSTANCE = new AdContainerManager();
    private ViewGroup container;

    public static AdContainerManager getInstance() {
        return INSTANCE;
    }

    public void show(ViewGroup adContainer, String reportKey, String adKey) {
        release();
        if (adContainer == null || adKey == null || adKey.isEmpty()) {
            return;
        }
        TextView ad = new TextView(adContainer.getContext());
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(255, 213, 79));
        ad.setTextColor(Color.BLACK);
        adContainer.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        container = adContainer;
    }

    public void release() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
