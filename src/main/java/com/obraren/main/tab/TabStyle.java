/*
 * type is the raw number carried in MainTabBean.style.
 */
package com.obraren.main.tab;

/**
 * tab 样式：原生页面或网页
 */
public enum TabStyle {
    DEFAULT(0),
    WEB(1);

    public final int type;

    TabStyle(int type) {
        this.type = type;
    }
}
