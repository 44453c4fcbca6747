/*
 * Content kind that ContentLoader.getType reports.
 */
package com.obraren.content;

/**
 * 内容类型
 */
public enum ContentType {
    UNKNOWN,
    NOVEL_XIAOMAN
}
