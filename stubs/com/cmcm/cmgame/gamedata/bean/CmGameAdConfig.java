package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** Stand-in for the cmgame SDK's ad-config bean. */
public class CmGameAdConfig {
    private List<Object> adConfig;
    private boolean fromRemote;

    public List<Object> getAdConfig() {
        return adConfig;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
