/*
 * There are no setters. Gson fills the fields from the page's JSON in GameBridge.showBanner, and a
 * missing key leaves its field null.
 */
package com.cyvaza.sdk;

/** Where the game page wants its banner: x and y as "0", "0.5" or "1". */
public class BannerPosition {
    private String x;
    private String y;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
