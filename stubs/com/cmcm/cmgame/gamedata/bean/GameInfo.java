package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/** Stand-in for the cmgame SDK's game bean (Gson fields). */
public class GameInfo {
    private String gameId;
    private String name;
    private String iconUrlSquare;
    private List<String> typeTagList;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }
}
