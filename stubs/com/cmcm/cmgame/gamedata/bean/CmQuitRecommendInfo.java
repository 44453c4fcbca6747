package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** Stand-in for the cmgame SDK's quit-recommend bean. */
public class CmQuitRecommendInfo {
    private List<QuitRecommendItemBean> quitGameList;
    private boolean fromRemote;

    public List<QuitRecommendItemBean> getQuitGameList() {
        return quitGameList;
    }

    public void setQuitGameList(List<QuitRecommendItemBean> quitGameList) {
        this.quitGameList = quitGameList;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }

    public static class QuitRecommendItemBean {
    }
}
