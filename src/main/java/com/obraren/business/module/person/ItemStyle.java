package com.obraren.business.module.person;

/**
 * 设置列表一行的样式
 */
public enum ItemStyle {
    /** 只有文字（可带右侧说明） */
    ONLY_TEXT,
    /** 文字加右侧箭头 */
    ARROW,
    /** 文字加开关 */
    SWITCH,
    /** 空白间隔 */
    PLACEHOLDER
}
