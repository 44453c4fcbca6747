/*
 * Builds one result row: it inflates the row layout, caches its subviews, and on bind fills the
 * texts, icon and warning visibility and stores the item. A click on the whole row reads that
 * stored item at click time. An action starting with "floatWindow" opens the permission list
 * through PermissionManager, and any other non-empty action is routed through ARouter as a parsed
 * Uri. Both paths finish the hosting Activity, while an unbound row or an empty action does
 * nothing.
 */
package com.obraren.clean.shortvideo.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.test.rommatch.util.PermissionManager
import com.obraren.clean.R

import unnamed.CleanResultFuncItem

class CleanResultFuncView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var titleView: TextView? = null
    var descView: TextView? = null
    var iconView: ImageView? = null
    var suggestView: TextView? = null
    var buttonView: TextView? = null
    var container: RelativeLayout? = null
    var warningLayout: LinearLayout? = null
    var adImage: ImageView? = null
    var adLayout: RelativeLayout? = null
    var adContainer: FrameLayout? = null
    var newsContainer: FrameLayout? = null
    var checked = false

    /**
     * The item stays null until bind runs, so clicks before then are ignored, and rebinding
     * changes what a later click opens.
     */
    private var item: CleanResultFuncItem? = null

    init {
        // Inflating with this as the root attaches the layout and returns this view, so the click
        // listener below covers the entire row.
        val view = View.inflate(context, R.layout.layout_clean_result_func_item, this)
        view?.run {
            container = this.findViewById(R.id.rl_container)
            iconView = this.findViewById(R.id.iv_icon)
            titleView = this.findViewById(R.id.tv_title)
            descView = this.findViewById(R.id.tv_desc)
            suggestView = this.findViewById(R.id.tv_suggest_text)
            buttonView = this.findViewById(R.id.tv_btn)
            adContainer = this.findViewById(R.id.fl_ad_container)
            warningLayout = this.findViewById(R.id.ll_warning)
            adLayout = this.findViewById(R.id.rl_ad_container)
            adImage = this.findViewById(R.id.iv_ad_img)
            newsContainer = this.findViewById(R.id.layout_news)

        }

        view.setOnClickListener { v ->
            item?.run {
                if (!TextUtils.isEmpty(this.action)) {
                    // The row assumes it was created with an Activity context, because the cast
                    // runs on every click that has an action.
                    val activity = context as Activity
                    if (this.action!!.startsWith("floatWindow")) {
                        PermissionManager.getInstance().openPermissionListForResult(activity, 0, 1)
                        activity.finish()
                    } else {
                        ARouter.getInstance().build(Uri.parse(this.action)).navigation()
                        activity.finish()
                    }
                }
            }
        }
    }

    /**
     * Only rl_container is hidden; the other views in the row keep their visibility.
     */
    fun hideContainer() {
        container?.run {
            this.visibility = View.GONE
        }
    }

    fun bind(data: CleanResultFuncItem, showWarning: Boolean) {
        item = data
        // Glide loads iconSrc resized to 100 by 100 pixels into the icon view.
        iconView?.let {
            Glide.with(it.context)
                    .load(data.iconSrc)
                    .override(100, 100)
                    .into(it)
        }

        titleView?.run { this.text = data.title }

        descView?.run { this.text = data.desc }

        suggestView?.run { this.text = data.suggestion }

        buttonView?.run { this.text = data.btnText }

        // The warning is set to GONE explicitly when not requested, so a rebound view does not
        // keep a warning from an earlier bind.
        if (showWarning) {
            warningLayout?.run { this.visibility = View.VISIBLE }
        } else {
            warningLayout?.run { this.visibility = View.GONE }
        }
    }

    fun reset() {
    }

    fun onAdLoaded(adId: String) {
    }
}
