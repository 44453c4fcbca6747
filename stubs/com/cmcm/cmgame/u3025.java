package com.cmcm.cmgame;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

import unnamed.GameDataCache;

/** Stand-in for the cmgame SDK's game-list holder (scrambled name as called): ࠈ() is the cached game list. */
public class u3025 {
    public static List<GameInfo> ࠈ() {
        return GameDataCache.getGameSdkInfo() == null ? null : GameDataCache.getGameSdkInfo().getGameList();
    }
}
