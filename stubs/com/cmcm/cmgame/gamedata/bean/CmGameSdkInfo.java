package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** Stand-in for the cmgame SDK's game-list bean. */
public class CmGameSdkInfo {
    private List<GameInfo> gameList;
    private boolean fromRemote;

    public List<GameInfo> getGameList() {
        return gameList;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
