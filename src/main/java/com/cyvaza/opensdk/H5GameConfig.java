/*
 * Both values are fixed at construction. H5GameConfigCodec rebuilds the GameApi from its class
 * name, so an implementation needs a no-argument constructor to survive encoding.
 */
package com.cyvaza.opensdk;

/** Settings of the H5 game host: the app's GameApi and whether user game data stays in memory only. */
public class H5GameConfig {
    private final GameApi gameApi;
    private final boolean useMemoryGameData;

    public H5GameConfig(GameApi gameApi, boolean useMemoryGameData) {
        this.gameApi = gameApi;
        this.useMemoryGameData = useMemoryGameData;
    }

    public GameApi getGameApi() {
        return gameApi;
    }

    public boolean isUseMemoryGameData() {
        return useMemoryGameData;
    }
}
