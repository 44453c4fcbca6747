package com.cmcm.cmgame;

/** Stand-in for the cmgame SDK's listener of a game picked in a recommend view. */
public interface GameSelectListener {
    void onGameSelected(String gameId);
}
