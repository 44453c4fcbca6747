/*
 * The two ad kinds that reading-page callbacks report on.
 */
package com.obraren.content;

/**
 * 内容页里的广告类型
 */
public enum ContentAdType {
    VIDEO,
    INTERACTION
}
