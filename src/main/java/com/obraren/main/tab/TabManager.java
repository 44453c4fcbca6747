/*
 * A process-wide singleton that forwards a tab switch request as a LiveDataBus post keyed by
 * SWITCH_TAB_KEY.
 */
package com.obraren.main.tab;

import com.obraren.app.StringCipher;
import com.obraren.tool.core.bus.LiveDataBus;

/**
 * 网页要求切换首页 tab 时，把 tab 的 tag 发给 MainTabFragment
 */
public class TabManager {

    /**
     * MainTabFragment 监听的切换 tab 的 key（与那里一样是隐藏的字符串）
     */
    public static final String SWITCH_TAB_KEY = StringCipher.decrypt("");

    private static volatile TabManager instance;

    public static TabManager getInstance() {
        // Double-checked locking; the volatile field makes the second check see a fully built
        // instance.
        if (instance == null) {
            synchronized (TabManager.class) {
                if (instance == null) {
                    instance = new TabManager();
                }
            }
        }
        return instance;
    }

    public void checkTab(String tab, String args) {
        // Only tab is posted; args is not used.
        LiveDataBus.post(SWITCH_TAB_KEY, tab);
    }
}
