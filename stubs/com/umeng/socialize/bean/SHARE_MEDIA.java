package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform names (only the one called).
 */
public enum SHARE_MEDIA {
    WEIXIN
}
