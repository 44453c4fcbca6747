/*
 * Feeds ViewPager2 one page per entry of a caller-supplied tab list. getItemCount reports the list
 * size, and createFragment asks the tab at that position for its Fragment. Page order therefore
 * follows list order, and a null list gives zero pages.
 */
package com.obraren.business.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 通用fragment适配器
 */
public class CommonFragmentAdapter<T extends CommonFragmentTab> extends FragmentStateAdapter {
    private final List<T> commonFragmentAdapterTabs;
    public CommonFragmentAdapter(@NonNull FragmentActivity fragmentActivity,List<T> commonFragmentAdapterTabs) {
        super(fragmentActivity);
        this.commonFragmentAdapterTabs = commonFragmentAdapterTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position runs from zero to getItemCount minus one, so get stays in bounds while the list
        // is left unchanged.
        return commonFragmentAdapterTabs == null ? null:commonFragmentAdapterTabs.get(position).getFragment();
    }

    @Override
    public int getItemCount() {
        return commonFragmentAdapterTabs == null ? 0:commonFragmentAdapterTabs.size();
    }
}
