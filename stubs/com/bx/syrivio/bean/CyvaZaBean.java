package com.bx.syrivio.bean;

/** Stand-in for the campaign SDK's mini-game bean, parsed from the page's openCyvaZa params. */
public class CyvaZaBean {
    public String placeId;
    public String gameId;
    public String userId;
    public String callBack;
    public String gameUrl;
    public int gameMode;
}
