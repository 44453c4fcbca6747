/*
 * Adapts one home fragment to CommonFragmentTab. The tag serves as both the tab tag and the title.
 * There is no icon, the tab is always enabled, and updateTab does nothing.
 */
package com.obraren.main.tab;

import androidx.fragment.app.Fragment;

import com.obraren.business.adapter.CommonFragmentTab;

/**
 * 首页一个 tab 的 Fragment：pos 是它在 ViewPager 中的位置，tabID 是配置里的 index
 */
public class FragmentTab implements CommonFragmentTab {

    private final Fragment fragment;
    private final String tag;
    private final int pos;
    private final int tabID;

    public FragmentTab(Fragment fragment, String tag, int pos, int index) {
        this.fragment = fragment;
        this.tag = tag;
        this.pos = pos;
        // The constructor's index argument becomes tabID, while index() returns pos instead, so
        // the two must not be mixed up.
        this.tabID = index;
    }

    public int getTabID() {
        return tabID;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public String getTabTag() {
        return tag;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public String title() {
        return tag;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int index() {
        return pos;
    }

    @Override
    public void updateTab(boolean isSelect, String tabName) {
    }
}
