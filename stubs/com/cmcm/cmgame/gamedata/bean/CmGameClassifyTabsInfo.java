package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** Stand-in for the cmgame SDK's classify-tabs bean. */
public class CmGameClassifyTabsInfo {
    private List<Object> tabs;
    private boolean fromRemote;

    public List<Object> getTabs() {
        return tabs;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
