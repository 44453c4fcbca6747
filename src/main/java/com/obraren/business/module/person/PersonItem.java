/*
 * An immutable row description read by CommonCenterAdapter.
 */
package com.obraren.business.module.person;

/**
 * 设置列表的一行：标题（也是点击时区分功能的依据）与样式
 */
public class PersonItem {

    private final String title;

    private final ItemStyle style;

    public PersonItem(String title, ItemStyle style) {
        this.title = title;
        this.style = style;
    }

    /**
     * For spacer rows. The title is null, so the adapter ignores taps on them.
     */
    public PersonItem(ItemStyle style) {
        this(null, style);
    }

    public String getTitle() {
        return title;
    }

    public ItemStyle getStyle() {
        return style;
    }
}
