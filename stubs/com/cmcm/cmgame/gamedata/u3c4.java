package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the cmgame SDK's built-in quit-recommend list (scrambled name as called); it ships none. */
public class u3c4 {
    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> ࠈ() {
        return new ArrayList<>();
    }
}
