/*
 * A plugin gets the host's state object through setLoading and reports loading changes to it.
 */
package com.obraren.content;

/**
 * 可以把加载状态告诉宿主页面的插件
 */
public interface IPluginWithViewState {

    void setLoading(IPluginViewState state);
}
