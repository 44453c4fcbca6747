/*
 * The host receives an int visibility value for its loading state.
 */
package com.obraren.content;

/**
 * 宿主页面的状态（加载中、已加载...）
 */
public interface IPluginViewState {

    void changeLoading(int visibility);
}
