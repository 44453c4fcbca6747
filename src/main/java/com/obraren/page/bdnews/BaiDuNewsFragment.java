/*
 * Shows a tabbed news feed from ContentSdk. lazyInit builds the request for channel "13", installs
 * the pager adapter and asks the SDK to load. onLoaded then hands the returned channel list and
 * InfoLoader to the adapter. A TabLayoutMediator links the tabs to the pager with custom
 * TextViews, whose text size goes from 14 to 18 on selection. Swiping is disabled, so pages change
 * only through the tabs.
 */
package com.obraren.page.bdnews;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.fragment.BaseBindingFragment;
import com.obraren.content.ContentSdk;
import com.obraren.content.info.InfoListener;
import com.obraren.content.info.InfoLoader;
import com.obraren.content.info.InfoParams;
import com.obraren.content.info.InfoTextSize;
import com.obraren.page.databinding.FragmentBaiduNewsItemLayoutBinding;
import com.obraren.sceneadsdk.adcore.config.ConfigManager;
import com.obraren.toolutil.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppCommonUtils;

@Route(path = "/video/BaiDuNewsFragment")
public class BaiDuNewsFragment extends BaseBindingFragment<FragmentBaiduNewsItemLayoutBinding> implements InfoListener, TabLayout.OnTabSelectedListener {

    /**
     * Channel id passed to InfoParams.newBuilder as the request's basic channel.
     */
    private static final String BASIC_CHANNEL = "13";
    private TabLayoutMediator mTabLayoutMediator;
    private Map<String, Integer> mChannelIndex;
    private BaiDuNewsAdapter mAdapter;


    /**
     * configureTab indexes this by page position, so the tab labels cover at most eight pages.
     */
    private static final String[] CHANNEL_NAME = {"推荐", "娱乐", "视频", "热讯", "健康", "军事", "母婴", "生活"};

    @Override
    protected FragmentBaiduNewsItemLayoutBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentBaiduNewsItemLayoutBinding.inflate(inflater);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    private void initTabMediator() {
        mTabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, this::configureTab);
        binding.tabLayout.setTabIndicatorFullWidth(false);
        // attach must follow the adapter set in lazyInit, because TabLayoutMediator throws if the
        // ViewPager2 has no adapter yet.
        mTabLayoutMediator.attach();
        // Selecting or unselecting a tab switches its TextView between size 18 and size 14.
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        //反正是自定义布局
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(CHANNEL_NAME[position]);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#ffffff"));
        tab.setCustomView(textView);
    }

    @Override
    public void lazyInit() {
        // Requests ten items per page with a timeout of 10 * 1000 = 10000, the city from
        // ConfigManager, light mode and normal text size, and reports back to this fragment.
        InfoParams infoParams = InfoParams.newBuilder(BASIC_CHANNEL)
                .pageSize(10)
                .requestTimeout(10 * 1000)
                .localCity(ConfigManager.getInstance(AppCommonUtils.getApplication()).getLocalCity())
                .darkMode(false)
                .textSize(InfoTextSize.NORMAL)
                .listener(this)
                .build();

        // The map and adapter are created before load is called, so the onLoaded callback finds
        // them in place.
        mChannelIndex = new HashMap<>();
        mAdapter = new BaiDuNewsAdapter(this);
        binding.viewPager.setAdapter(mAdapter);
        // With user input off, the pager moves only when a tab is tapped.
        binding.viewPager.setUserInputEnabled(false);
        ContentSdk.api().load(getActivity(), infoParams);
        initTabMediator();
    }

    @Override
    public void onLoaded(@NonNull InfoLoader loader, @Nullable List<String> channels) {
        LogUtil.debug(this, "百度资讯success：" + channels);
        // A null channel list leaves the adapter empty, and the tabs stay blank.
        if (channels == null) {
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            // Each channel maps to its position; a repeated name keeps its last index, so
            // ["a","b","a"] gives a→2.
            mChannelIndex.put(channels.get(i), i);
        }
        if (mAdapter != null) {
            mAdapter.setChannels(channels);
            mAdapter.setInfoLoader(loader);
            // A full refresh; the attached mediator rebuilds the tabs when the adapter data
            // changes.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadedError(String s) {
        // Failures are only logged, with no retry, and the pager keeps whatever it had.
        LogUtil.error(this, "百度资讯failed：" + s);
    }

    /**
     * The cast assumes the custom view set in configureTab; the tab selection is also reported to
     * analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onTabSelected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView()).setTextSize(18);
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView()).setTextSize(14);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
