/*
 * The result screen for short-video cleaning inflates its layout and looks up the clean summary
 * and ad views. It styles the clean number and the ad title through TextViewStyleUtils. It wires
 * the ad button and the close button through DelayClickListener. cleanedSize, totalSize,
 * cleanProgress, adLoaded and activity are public state for the owner to set. Closing finishes
 * activity only when it has been assigned; openResultPage starts ResultPageActivity, and destroyAd
 * releases the ad worker.
 */
package com.obraren.clean.shortvideo.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obraren.business.tab.DelayClickListener
import com.obraren.clean.R
import com.obraren.clean.shortvideo.ResultPageActivity
import com.obraren.sceneadsdk.adcore.core.AdWorker

import unnamed.TouchSimulator
import unnamed.TextViewStyleUtils

class ShortCleanResultView : FrameLayout {

    /**完成清理的大小*/
    var cleanedSize: Long = 0L
    /**完成清理前的大小*/
    var totalSize: Long = 0L
    /**
     * When this is left null, the close button does nothing.
     */
    var activity: Activity? = null
    var cleanProgress = 0

    /** 清理大小显示 */
    private var cleanNumber: TextView? = null
    /**清理结果标题显示 */
    private var cleanTip: TextView? = null
    /**清理大小单位 */
    private var cleanUnit: TextView? = null
    /**最近清理标题显示 */
    private var recentTip: TextView? = null
    /**最近清理显示 */
    private var recentText: TextView? = null
    /**广告按钮 */
    private var adButton: TextView? = null
    /**广告描述 */
    private var adText: TextView? = null
    /**广告标题 */
    private var adTitle: TextView? = null
    /**广告图片 */
    private var adImage: ImageView? = null
    /**广告图标 */
    private var adIcon: ImageView? = null
    /**广告来源图标 */
    private var adSourceIcon: ImageView? = null
    /**广告布局 */
    private var adLayout: RelativeLayout? = null
    /**旧布局 */
    private var oldLayout: ConstraintLayout? = null
    /**广告特殊布局 */
    private var adSpecialLayout: LinearLayout? = null
    /**广告对象 */
    private var adWorker: AdWorker? = null
    /**广告加载状态 */
    var adLoaded = false

    /**
     * All three constructors call init, so the view gets its layout whether it is created in code
     * or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        initViews()
    }

    private fun initViews() {
        // Inflating with this as the root returns this view, so each findViewById below searches
        // the freshly attached layout.
        var view = View.inflate(context, R.layout.layout_short_video_clean_result, this)
        view?.run {
            cleanTip = findViewById(R.id.tv_clean_tip)
            cleanNumber = findViewById(R.id.tv_clean_number)
            // The style is applied right after the lookup, before any caller writes the number.
            TextViewStyleUtils.applyNumberStyle(cleanNumber)
            cleanUnit = findViewById(R.id.tv_clean_unit)
            recentTip = findViewById(R.id.tv_clean_recent_tip)
            recentText = findViewById(R.id.tv_clean_recent)
            adIcon = findViewById(R.id.ad_icon_iv)
            adImage = findViewById(R.id.ad_image_iv)
            adText = findViewById(R.id.ad_text_tv)
            adTitle = findViewById(R.id.ad_title_tv)
            TextViewStyleUtils.applyTitleStyle(adTitle)
            adSourceIcon = findViewById(R.id.iv_ad_source)
            adLayout = findViewById(R.id.ad_layout)
            adButton = findViewById(R.id.ad_btn)
            adSpecialLayout = findViewById(R.id.ad_special_layout)
            oldLayout = findViewById(R.id.ctl_old)

            // A click on the ad button is passed on by handing adLayout to
            // TouchSimulator.simulateClick.
            adButton?.run {
                setOnClickListener(object : DelayClickListener() {
                    override fun onDelayClick(v: View) {
                        TouchSimulator.simulateClick(adLayout)
                    }

                })
            }

            // The listener reads activity at click time, so the owner may assign it after the view
            // is built.
            findViewById<View>(R.id.btn_close).setOnClickListener(object : DelayClickListener() {
                override fun onDelayClick(v: View) {
                    activity?.run {
                        this.finish()
                    }
                }

            })
        }
    }

    fun openResultPage() {
        // Starts ResultPageActivity with fixed arguments, the last being the Chinese label for the
        // short-video result page.
        ResultPageActivity.start(3, "", "短视频结果页")
    }

    /**
     * The worker is destroyed and the field cleared, so a second call does nothing.
     */
    protected fun destroyAd() {
        adWorker?.run {
            this.destroy()
            adWorker = null
        }
    }

}
