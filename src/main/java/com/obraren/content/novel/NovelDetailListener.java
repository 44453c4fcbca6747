/*
 * Reading-page callbacks; ad results carry the ad type, and load failures also carry a message.
 */
package com.obraren.content.novel;

import com.obraren.content.ContentAdType;

/**
 * 阅读页事件：登录、加载、阅读和广告结果
 */
public interface NovelDetailListener {

    /**
     * @return 登录后的用户id
     */
    String onLogin();

    void onLoaded();

    void onReading();

    void onAdFailed(ContentAdType type, String msg);

    void onAdShowFailed(ContentAdType type);

    void onAdShow(ContentAdType type);
}
