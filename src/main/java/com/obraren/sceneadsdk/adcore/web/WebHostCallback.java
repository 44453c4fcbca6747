/*
 * Lets a web page react to the host's back key, resume and pause.
 */
package com.obraren.sceneadsdk.adcore.web;

/**
 * 宿主页面的生命周期与返回键转给网页
 */
public interface WebHostCallback {

    boolean onBackPress();

    void onResume();

    void onPause();
}
