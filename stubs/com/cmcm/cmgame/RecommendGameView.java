package com.cmcm.cmgame;

import android.content.Context;

/** Stand-in for the cmgame SDK's horizontal recommend strip: the same rows as GameListView, side by side. */
public class RecommendGameView extends GameListView {
    public RecommendGameView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
