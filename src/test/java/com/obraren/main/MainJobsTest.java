package com.obraren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.business.view.CommonErrorView;
import com.obraren.main.fragment.ErrorFragment;
import com.obraren.main.fragment.MainTabFragment;
import com.obraren.main.tab.TabStyle;
import com.obraren.main.tab.bean.MainTabBean;
import com.obraren.main.view.MainTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    private static MainActivity open(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MainTabBean webTab(int index, String tag) {
        MainTabBean bean = new MainTabBean();
        bean.name = tag;
        bean.style = TabStyle.WEB.type;
        bean.url = "https://tab.example/" + tag;
        bean.tag = tag;
        bean.index = index;
        return bean;
    }

    @Test
    public void failedTabRequestLeavesTheLoadingViewAndNoPage() {
        MainActivity activity = open(Robolectric.buildActivity(MainActivity.class));
        MainViewModel model = new ViewModelProvider(activity).get(MainViewModel.class);

        // The tab request has no host here and fails: the view model gets an empty tab list.
        assertNotNull(model.getMainTabLiveData().getValue());
        assertTrue(model.getMainTabLiveData().getValue().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.commonLoadingView).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.container)).getChildCount());
        // The error view stays a stub: only a tab list hides it.
        assertNotNull(activity.findViewById(R.id.view_stub_error));
    }

    @Test
    public void errorViewHiddenAfterARetryOffersTheRetryWhenShownAgain() {
        CommonErrorView errorView = new CommonErrorView(RuntimeEnvironment.getApplication());
        errorView.setOnRetryClickListener(v -> errorView.showLoading());
        View retry = errorView.getChildAt(0);
        retry.performClick();
        errorView.hide();
        errorView.setVisibility(View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, errorView.getChildAt(1).getVisibility());
    }

    /** Opens the tab fragment with these tabs in a plain activity. */
    private static AppCompatActivity host(MainTabFragment tabFragment, ArrayList<MainTabBean> tabs) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(MainTabFragment.getTAB_LIST(), tabs);
        tabFragment.setArguments(args);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabFragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tabFragmentBuildsItsTabsAndTheWebSwitchesThem() {
        ArrayList<MainTabBean> tabs = new ArrayList<>();
        tabs.add(webTab(0, "home"));
        tabs.add(webTab(1, "mine"));
        MainTabFragment tabFragment = new MainTabFragment();
        AppCompatActivity activity = host(tabFragment, tabs);

        assertEquals(2, ((MainTabLayout) activity.findViewById(R.id.mainTabLayout)).getChildCount());
        // Web tabs whose url holds the hidden marker are error pages.
        assertTrue(tabFragment.getCurrentFragment() instanceof ErrorFragment);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());

        new MainService().checkTabFromWeb("mine", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void webSwitchOpensTheTabWhoseIdIsNotItsPage() {
        ArrayList<MainTabBean> tabs = new ArrayList<>();
        tabs.add(webTab(1, "video"));
        tabs.add(webTab(0, "news"));
        AppCompatActivity activity = host(new MainTabFragment(), tabs);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // The tab id reads as 0 (see below): "news" opens first.
        assertEquals(1, pager.getCurrentItem());

        new MainService().checkTabFromWeb("video", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void tabIdThatNoTabHasOpensTheDefaultTab() {
        ArrayList<MainTabBean> tabs = new ArrayList<>();
        tabs.add(webTab(1, "home"));
        tabs.add(webTab(2, "mine"));
        tabs.get(1).isDefault = true;
        // The hidden tab-id key is the list's key here, so the tab id reads as 0, which no tab has.
        AppCompatActivity activity = host(new MainTabFragment(), tabs);

        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void relaunchWithAnotherTabIdTakesTheNewTabId() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = open(controller);
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("tabID", 2));
        assertEquals(2, activity.tabID);
    }

    @Test
    public void mainServiceHandsTheModuleRoutesToARouter() {
        new MainService().init(RuntimeEnvironment.getApplication());
        assertTrue(ARouter.getInstance().build("/hotspot/fake/HotSpotMainFragment").navigation()
                instanceof com.obraren.hotspot.MainFragment);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        ARouter.getInstance().build("/main/main/MainActivity").withInt("tabID", 2).navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(2, Robolectric.buildActivity(MainActivity.class, next).setup().get().tabID);
    }

    @Test
    public void backExitsOnlyOnASecondQuickPress() {
        MainActivity activity = open(Robolectric.buildActivity(MainActivity.class));

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
