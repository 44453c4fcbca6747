package com.cmcm.cmgame.utils;

/** Stand-in for the cmgame SDK's settings (scrambled name as called): Ͻ() the game server's base URL, a placeholder host. */
public class u185e {
    public static String Ͻ() {
        return "https://cmgame.example";
    }
}
