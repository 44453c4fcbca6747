/*
 * A lazily created singleton that forwards page names to the Umeng page-start hook, logging each
 * name at debug level first. Both public methods make the same two calls.
 */
package com.obraren.analysis;

import com.umeng.analytics.MobclickAgent;
import com.obraren.toolutil.log.Logger;

public class PageTracker {
    private static PageTracker instance;

    public static PageTracker getInstance() {
        if (instance == null) {
            instance = new PageTracker();
        }
        return instance;
    }


    public void trackPageStart(String page) {
        Logger.debug(this, page);
        MobclickAgent.onPageStart(page);
    }

    public void trackPage(String page) {
        Logger.debug(this, page);
        MobclickAgent.onPageStart(page);
    }
}
