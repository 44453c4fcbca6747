/*
 * Shared by SceneXiaomanFragment and the page it hosts, so the outer fragment can forward back
 * presses, teardown, host callbacks and loading state inward.
 */
package com.obraren.content.scene.xiaoman;

import androidx.fragment.app.Fragment;

import com.obraren.content.IPluginWithViewState;

/**
 * 小满活动页
 */
public interface XiaomanFragment extends IPluginWithViewState {

    /**
     * @return true 表示返回键已处理
     */
    boolean backPressed();

    void destroy();

    Fragment getNativeFragment();

    void setExtraFunction(XiaomanExtra extra);
}
