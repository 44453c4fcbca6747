/*
 * Contract for one tab entry: CommonFragmentAdapter pulls each tab's Fragment by list position,
 * while the other methods supply identity, display data and a callback for selection changes.
 */
package com.obraren.business.adapter;

import androidx.fragment.app.Fragment;

public interface CommonFragmentTab {
    /**
     * 获取对应的Fragment
     */
    Fragment getFragment();

    /**
     * 唯一Tag
     */
    String getTabTag();

    /**
     * 获取图标
     */
    int getIconRes();

    /**
     * 文本信息
     */
     String title();

     boolean isEnabled();

    /**
     * 位置
     */
     int index();

    /**
     * 更新tab
     */
     void updateTab(boolean isSelect,String tabName);
}
