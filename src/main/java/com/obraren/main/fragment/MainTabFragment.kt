/*
 * Hosts the app's main bottom-tab screen: a ViewPager2 of tab fragments driven by a tab layout,
 * built from the tab list and initial tab id passed in the fragment arguments. onCreate must read
 * those arguments before initView calls setTabFragment, which creates one fragment per tab and
 * selects the requested or default tab. Each selection goes through switchTab, which posts the
 * selected tab as a sticky LiveDataBus event. LiveDataBus observers registered in initData switch
 * tabs by tag, lock or unlock the current tab, and toggle whether the tab bar area is clickable.
 */
package com.obraren.main.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.tools.base.fragment.BaseBindingFragment
import com.obraren.app.StringCipher
import com.obraren.business.adapter.CommonFragmentAdapter
import com.obraren.business.adapter.CommonFragmentTab
import com.obraren.business.service.tab.TabTransferInfoBean
import com.obraren.business.web.component.ClientCommonWebFragment
import com.obraren.main.R
import com.obraren.main.databinding.FragmentMainTabBinding
import com.obraren.main.tab.FragmentTab
import com.obraren.main.tab.MainTabs
import com.obraren.main.tab.TabId
import com.obraren.main.tab.TabStyle
import com.obraren.main.tab.bean.MainTabBean
import com.obraren.page.arouter.FragmentRouteMap
import com.obraren.tool.core.bus.LiveDataBus
import com.obraren.tool.utils.LogUtil
import kotlin.jvm.JvmStatic
import unnamed.TabStatusEvent

class MainTabFragment : BaseBindingFragment<FragmentMainTabBinding>() {

    /**
     * Pager pages in adapter order; rebuilt from fragmentHashMap's values, so its positions match
     * the ViewPager2 items.
     */
    private var fragmentList = ArrayList<FragmentTab>()
    /**
     * Selected pager position; -1 means nothing has been selected yet, and getFragment then
     * returns null instead of indexing the list.
     */
    private var curTab = -1
    /**
     * Last tab posted by switchTab; stays null until the first selection, so lock events that
     * arrive earlier are dropped by the safe calls.
     */
    private var currentTabItem: CommonFragmentTab? = null

    /**
     * Keyed by each bean's index field; being a LinkedHashMap, the values keep insertion order,
     * and a repeated key replaces the fragment but keeps its first position, leaving fragmentList
     * shorter than the tab list.
     */
    private val fragmentHashMap = LinkedHashMap<Int, FragmentTab>()

    private fun getFragment(index: Int): Fragment? {
        return if (index == -1) {
            null
        } else fragmentList[index].fragment
    }

    private val curFragment: Fragment?
        get() = getFragment(curTab)

    fun getCurrentFragment(): Fragment? {
        return curFragment
    }

    private var tabListData = ArrayList<MainTabBean>()
    /**
     * Stays -1 only when there are no arguments; Bundle.getInt gives 0 for a missing key.
     */
    private var tabID = -1

     override fun getBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentMainTabBinding {
        return FragmentMainTabBinding.inflate(inflater)
    }

    override fun initData() {
        observerWebTabLayoutStatusEvent()
        observerWebTabLockEvent()
        initLiveDataEvent()
    }

    override fun initListener() {
    }

    override fun lazyInit() {
    }

    override fun initView() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Reads currentItem and posts through switchTab only when the position really
                // changed, so setting the same page again does not repost the sticky event.
                val i = binding.viewPager.currentItem
                if (i != curTab) {
                    curTab = i
                    switchTab()
                }
                // Runs on every selection, including repeats, so the tab layout always follows the
                // pager.
                binding.mainTabLayout.selectTab(position)
            }
        })
        binding.mainTabLayout.setupWithViewPager(binding.viewPager)
        setTabFragment(tabListData)
    }

    override fun onBackPressed(): Boolean {
        val curFragment = curFragment
        // Gives the visible page the first chance to consume back; true stops the host from
        // handling it.
        if (curFragment is BaseBindingFragment<*>) {
            if ((curFragment as BaseBindingFragment<*>).onBackPressed()) {
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabListData = arguments?.getParcelableArrayList<MainTabBean>(TAB_LIST) ?: arrayListOf()
        tabID = arguments?.getInt(TAB_ID) ?: -1
    }

    fun switchTabByValue(tabID: Int) {
        // Does nothing before setTabFragment has filled the map or when the key is unknown.
        // setCurrentItem can already fire onPageSelected, which updates curTab and posts; curTab
        // is then set again from fragmentList.
        if (!fragmentHashMap.isEmpty()) {
            val value1 = fragmentHashMap[tabID]?.index()
            if (value1 != null) {
                binding.viewPager.setCurrentItem(value1, false)
                curTab = findFragmentIndexByTabID(tabID)
            }
        }
    }

    /**
     * Linear scan returning the tab's pager index, or -1 when no tab has that id.
     */
    private fun findFragmentIndexByTabID(tabID: Int): Int {
        for (item in fragmentList) {
            if (item.tabID == tabID) return item.index()
        }
        return -1
    }

    /**
     * 加载Fragment 的重点逻辑
     */
    private fun setTabFragment(tabs: List<MainTabBean>?) {
        var defaultIndex = 0
        if (tabs != null) {
            binding.mainTabLayout.setTabs(tabs)
            // Keeps off-screen pages alive: 5 tabs gives a limit of 4, so from any page every
            // other page stays in range; 3 tabs gives 3.
            var itemSize = if (tabs.size > 3) tabs.size - 1 else tabs.size
            binding.viewPager.offscreenPageLimit = itemSize
            for ((i, item) in tabs.withIndex()) {
                var fragment: Fragment
                // A later default tab overrides an earlier one; with none marked, the first tab is
                // used.
                if (item.isDefault) {
                    defaultIndex = i
                }
                if (item.style == TabStyle.WEB.type) {
                    fragment = handleFragment(item)
                } else if (item.style == TabStyle.DEFAULT.type) {
                    if (item.tabId == TabId.IDIOM_ANSWER.id) {
                        fragment = ARouter.getInstance().build(StringCipher.decrypt("")).withString(StringCipher.decrypt(""), item.url)
                            .navigation() as Fragment
                    } else {
                        LogUtil.log(getString(R.string.main_get_tab_error))
                        fragment = ErrorFragment()
                    }
                } else {
                    LogUtil.log(getString(R.string.main_get_tab_error))
                    fragment = ErrorFragment()
                }
                fragmentHashMap[item.index] = FragmentTab(fragment, item.tag, i, item.index)
            }
            fragmentList = ArrayList(fragmentHashMap.values)
            val adapter = CommonFragmentAdapter(requireActivity(), fragmentList)
            binding.viewPager.adapter = adapter
            // Swiping is off, so pages change only through the tab layout or setCurrentItem.
            binding.viewPager.isUserInputEnabled = false

            // Prefers the id from the arguments when it matches a tab, otherwise falls back to the
            // default tab; switchTab posts before the pager moves.
            val tabIndex = findFragmentIndexByTabID(tabID)
            if (tabID != -1 && tabIndex != -1) {
                curTab = tabIndex
                switchTab()
                switchTabByValue(tabID)
            } else {
                curTab = defaultIndex
                switchTab()
                switchTabByValue(fragmentList[defaultIndex].tabID)
            }
        }
    }

    /**
     * Chooses how to build a web-style tab from its URL; the order of the checks matters, because
     * the first matching rule decides the fragment.
     */
    private fun handleFragment(item: MainTabBean): Fragment {
        val fragment: Fragment?
        if (item.url.contains(StringCipher.decrypt(""))) {
            fragment = ErrorFragment()
            return fragment
        }

        // Building these tabs also hides the host's tab layout and bottom line, a side effect on
        // this screen's views.
        if (item.url.contains(MainTabs.WIRE_HOUSE_TAB.desc)
            || item.url.contains(MainTabs.HOT_SPOT_TAB.desc)
        ) {
            binding.mainTabLayout.isVisible = false
            binding.lineBottom.isVisible = false
        } else if (item.url.contains(MainTabs.SECOND_LINK_TAB.desc)) {
            binding.mainTabLayout.isVisible = false
            binding.lineBottom.isVisible = false
        }

        if (item.url.startsWith(StringCipher.decrypt(""))) {
            val lpUri = Uri.parse(item.url)
            val path = lpUri.path

            // URLs with a query are routed by rule; those without go straight to FragmentRouteMap.
            if (!TextUtils.isEmpty(lpUri.query)) {
                if (item.url.contains(MainTabs.TOOL_TAB.desc)) {
                    val obj = ARouter.getInstance().build(path)
                        .withString(StringCipher.decrypt(""), item.url)
                        .navigation()
                    fragment = if (obj is Fragment) obj else null
                } else if (item.url.contains(MainTabs.WHEEL_PAN.desc)) {
                    fragment = FragmentRouteMap.createFragment(item.url)
                } else {
                    // The first query parameter name is used as the routing key
                    val category = lpUri.queryParameterNames.iterator().next()
                    if (TextUtils.isEmpty(category)) {
                        fragment = ErrorFragment()
                    } else {
                        val boolean = lpUri.getQueryParameter(category)
                        val obj = ARouter.getInstance().build(path)
                            .withString(category, boolean)
                            .navigation()
                        fragment = if (obj is Fragment) obj else null
                    }
                }
            } else {
                fragment = FragmentRouteMap.createFragment(item.url)
            }
        } else {
            if (item.url.contains(StringCipher.decrypt(""))) {
                fragment = ErrorFragment()
            } else {
                fragment = ARouter.getInstance().build(
                    StringCipher.decrypt(""))
                    .withString(StringCipher.decrypt(""), item.url)
                    .withString(StringCipher.decrypt(""), item.tag)
                    .navigation() as ClientCommonWebFragment
            }
        }

        // Any route that returned null or a non-Fragment ends as ErrorFragment, so every tab gets
        // a page.
        return fragment ?: ErrorFragment()
    }

    private fun switchTab() {
        // Needs curTab to be a valid position; -1 would throw here. The sticky post lets observers
        // that register later still receive the current tab.
        currentTabItem = fragmentList[curTab]
        LiveDataBus.postSticky(
            StringCipher.decrypt(""), CommonFragmentTab::class.java,
            currentTabItem
        )
    }

    /**
     * 监听底部页签锁定状态
     */
    private fun observerWebTabLockEvent() {
        LiveDataBus.observe(
            StringCipher.decrypt(""), this,
            TabTransferInfoBean::class.java
        ) {
            val lockTabName = it.lockTabName
            // This observer updates the current tab only for the two lock tab names it matches;
            // the second observer below updates it for any event on its key.
            if (lockTabName == StringCipher.decrypt("")
                || lockTabName == StringCipher.decrypt("")
            ) {
                currentTabItem?.updateTab(it.isLockTab, it.msg)
            }
        }
        LiveDataBus.observe(
            StringCipher.decrypt(""), this,
            TabTransferInfoBean::class.java
        ) {
            currentTabItem?.updateTab(it.isLockTab, it.msg)
        }
    }

    private fun initLiveDataEvent() {
        LiveDataBus.observeString(
            StringCipher.decrypt(""), this
        ) { switchTabId ->
            tabListData.forEach {
                if (switchTabId == it.tag) {
                    switchTabByValue(it.index)
                }
            }
        }
    }

    /**
     * 监听底部页签是否可操作
     */
    private fun observerWebTabLayoutStatusEvent() {
        LiveDataBus.observe(StringCipher.decrypt(""), this, TabStatusEvent::class.java) {
            if (it.enabled) {
                // The bar area becomes clickable and takes the event's color only when the event's
                // tab is the one shown; Color.parseColor throws on a color string it cannot parse.
                if (curTab == findFragmentIndexByTabID(it.tabId)) {
                    binding.flTabLayoutParent.isClickable = true
                    binding.flTabLayoutParent.setBackgroundColor(Color.parseColor(it.color))
                } else {
                    // Any other case makes the area non-clickable and gives it the color_00000000
                    // background.
                    binding.flTabLayoutParent.isClickable = false
                    binding.flTabLayoutParent.setBackgroundResource(R.color.color_00000000)
                }
            } else {
                binding.flTabLayoutParent.isClickable = false
                binding.flTabLayoutParent.setBackgroundResource(R.color.color_00000000)
            }
        }
    }

    companion object {
        /**
         * Bundle keys read in onCreate for the initial tab id and the parcelable tab list.
         */
        @JvmStatic
        val TAB_ID: String = StringCipher.decrypt("")

        @JvmStatic
        val TAB_LIST: String = StringCipher.decrypt("")
    }
}
