/*
 * id is the raw number the server sends in MainTabBean.tabId.
 */
package com.obraren.main.tab;

/**
 * 服务端下发的 tab id
 */
public enum TabId {
    IDIOM_ANSWER(1);

    public final int id;

    TabId(int id) {
        this.id = id;
    }
}
