/*
 * A TextView badge that shows the coin amount from a reward bean and switches between GONE and
 * VISIBLE.
 */
package com.obraren.sceneadsdk.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/**
 * 页面上的当日奖励悬浮提示
 */
public class DayRewardFloatView extends TextView {

    public DayRewardFloatView(Context context) {
        super(context);
    }

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHidden(boolean hidden) {
        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        setVisibility(hidden ? GONE : VISIBLE);
    }

    public void showReward(AdModuleExcitationBean bean) {
        if (bean == null) {
            return;
        }
        // A coin value of 20 shows as "+20", and the badge is made visible even if it was hidden;
        // a null bean changes nothing.
        setText("+" + bean.getCoin());
        setHidden(false);
    }
}
