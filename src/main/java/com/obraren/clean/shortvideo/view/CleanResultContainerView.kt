/*
 * A hidden vertical list host: bindResult clears it and then adds one CleanResultFuncView per
 * CleanResultFuncItem, in list order, and only the first row shows its warning.
 */
package com.obraren.clean.shortvideo.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.obraren.clean.R

import unnamed.CleanResultFuncItem

class CleanResultContainerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The default is 11, and it is replaced by the result_style XML attribute, which uses the same
     * default when the attribute is absent.
     */
    var resultStyle = 11

    private var listContainer: LinearLayout? = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    var titleView: TextView? = null
    var descView: TextView? = null

    var finishListener: OnFinishListener? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CleanResultContainerView)
        resultStyle = array.getInt(R.styleable.CleanResultContainerView_result_style, 11)
        array.recycle()
        addView(listContainer)
        // The view starts GONE, and nothing in this class makes it visible.
        visibility = View.GONE
    }

    fun setParams(params: Any) {
    }

    fun bindResult(headerData: Pair<SpannableStringBuilder, String>,
                   data: ArrayList<CleanResultFuncItem>,
                   style: Int) {
        // Clearing the list first means a repeated bind replaces the rows instead of appending to
        // them.
        listContainer?.run {
            this.removeAllViews()
        }
        titleView?.text = headerData.first
        descView?.text = headerData.second
        data.forEachIndexed { index, value ->
            val funcView = CleanResultFuncView(this@CleanResultContainerView.context)
            // showWarning is true only for index 0.
            funcView.bind(value, index == 0)
            // The style argument, not resultStyle, decides this: with 14, every row hides its
            // container.
            if (style == 14) {
                funcView.hideContainer()
            }
            listContainer?.addView(funcView)
        }
    }

    interface OnFinishListener {
        fun onFinish()
    }
}
