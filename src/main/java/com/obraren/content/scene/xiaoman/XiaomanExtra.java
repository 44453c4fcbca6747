/*
 * Implemented by SceneXiaomanActivity and handed through SceneXiaomanFragment to the page.
 */
package com.obraren.content.scene.xiaoman;

/**
 * 活动页要宿主做的事：标题、关闭页面
 */
public interface XiaomanExtra {

    void onReceivedTitle(String title);

    void onFinishActivity();
}
