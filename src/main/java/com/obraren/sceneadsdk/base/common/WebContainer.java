/*
 * The contract a page hosting a web view implements, so that JS interfaces can drive it. Through
 * it they reach the page's activity and ad containers, switch host behaviours on or off, show and
 * hide loading UI, refresh or reload, and present rewards. Each implementation decides what every
 * call actually does.
 */
package com.obraren.sceneadsdk.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/**
 * 网页容器：网页通过 JS 接口操作的页面能力
 */
public interface WebContainer {

    void close();

    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enabled);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showLoadingPage();

    void hideLoadingPage();

    void pullToRefresh();

    void onRefreshComplete();

    void reload();

    void setActionButtons(String buttons);

    void showRewardView(AdModuleExcitationBean excitationBean);

    void showExitRewardView(AdModuleExcitationBean excitationBean);

    void updateTipStatus(int status);
}
