/*
 * The closed set of ad formats the core tells apart, from splash to full-screen video.
 */
package com.obraren.sceneadsdk.adcore.global;

/**
 * 广告类型
 */
public enum AdSourceType {
    SPLASH,
    BANNER,
    FEED,
    INTERACTION,
    REWARD_VIDEO,
    FULL_VIDEO
}
