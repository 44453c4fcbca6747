/*
 * Kind of feed item; Ad marks ad entries.
 */
package com.obraren.content.info;

/**
 * 资讯条目类型
 */
public enum InfoType {
    INFO,
    IMAGE,
    VIDEO,
    Ad
}
