/*
 * ViewPager2 adapter with one page per channel name; each page's fragment comes from the
 * InfoLoader set on the adapter.
 */
package com.obraren.page.bdnews;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obraren.content.info.InfoLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯频道页：每个频道一页，页面由内容模块的加载器给出
 */
public class BaiDuNewsAdapter extends FragmentStateAdapter {

    private final List<String> mChannels = new ArrayList<>();
    private InfoLoader mInfoLoader;

    public BaiDuNewsAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * Copies the list, so later changes to the caller's list don't reach the adapter; null means
     * no channels. The adapter is not notified here.
     */
    public void setChannels(List<String> channels) {
        mChannels.clear();
        if (channels != null) {
            mChannels.addAll(channels);
        }
    }

    public void setInfoLoader(InfoLoader infoLoader) {
        mInfoLoader = infoLoader;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mInfoLoader.loadFragment(mChannels.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports zero pages until a loader is set, so createFragment is never called without one.
        return mInfoLoader == null ? 0 : mChannels.size();
    }
}
