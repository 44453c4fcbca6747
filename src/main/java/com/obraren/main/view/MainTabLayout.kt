/*
 * Bottom bar that builds one equal-width tab per MainTabBean and moves the attached ViewPager2
 * when a tab is clicked. The selected tab is styled only when selectTab is called.
 */
package com.obraren.main.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.obraren.main.databinding.MainTabViewBinding
import com.obraren.main.tab.bean.MainTabBean

/**
 * 首页底部 tab 栏：每个 MainTabBean 一个 tab，点击切换 ViewPager2 的页面
 */
class MainTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val tabViews = ArrayList<MainTabViewBinding>()

    private var viewPager: ViewPager2? = null

    init {
        orientation = HORIZONTAL
    }

    fun setTabs(tabs: List<MainTabBean>) {
        // Rebuilds from scratch, so calling setTabs again replaces all tabs and their old
        // bindings.
        removeAllViews()
        tabViews.clear()
        for ((i, tab) in tabs.withIndex()) {
            val tabView = MainTabViewBinding.inflate(LayoutInflater.from(context), this, false)
            tabView.tabName.text = tab.name
            // Zero width with weight 1 splits the bar equally: three tabs take a third each.
            tabView.root.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            // viewPager is read at click time, so it may be attached after setTabs; before that, a
            // click does nothing. The jump is not animated.
            tabView.root.setOnClickListener { viewPager?.setCurrentItem(i, false) }
            addView(tabView.root)
            tabViews.add(tabView)
        }
    }

    fun setupWithViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
    }

    fun selectTab(position: Int) {
        for ((i, tabView) in tabViews.withIndex()) {
            tabView.root.isSelected = i == position
            tabView.tabName.setTextColor(if (i == position) SELECTED_COLOR else NORMAL_COLOR)
        }
    }

    companion object {
        private val SELECTED_COLOR = Color.parseColor("#1E88E5")
        private val NORMAL_COLOR = Color.parseColor("#666666")
    }
}
