/*
 * Immutable pair of app key and secret key, set once in the constructor and read through the
 * getters; neither is checked for null.
 */
package com.obraren.content;

/**
 * 各内容源的key
 */
public class ContentKeyConfig {

    private final String xiaomanContentAppKey;
    private final String xiaomanContentSecretKey;

    public ContentKeyConfig(String xiaomanContentAppKey, String xiaomanContentSecretKey) {
        this.xiaomanContentAppKey = xiaomanContentAppKey;
        this.xiaomanContentSecretKey = xiaomanContentSecretKey;
    }

    public String getXiaomanContentAppKey() {
        return xiaomanContentAppKey;
    }

    public String getXiaomanContentSecretKey() {
        return xiaomanContentSecretKey;
    }
}
