/*
 * Compile-time constants for this build: base addresses for the game, home page and gift API, with
 * dev, test and pre-release variants, plus the package name, build type, distribution channel and
 * a debug flag that is off.
 */
package com.obraren.business;

public final class AppConstants {
    public static final String GAME_URL = "https://game.alpha.example/";
    public static final String PACKAGE_NAME = "com.obraren.business";
    public static final String DEV_VIPGIFT_URL = "http://dev.api.beta.example/";
    public static final String HOME_URL = "https://delta.example/";
    public static final String PREGAME_URL = "http://pregame.gamma.example/";
    public static final String TEST_VIPGIFT_URL = "http://test.api.beta.example/";
    public static final String PRE_URL = "https://pre.beta.example/";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "demo_wifi";
    public static final String TEST_GAME_URL = "https://testgame.gamma.example/";
    public static final boolean IS_DEBUG = false;
    public static final String VIPGIFT_URL = "https://api.beta.example/";
}
