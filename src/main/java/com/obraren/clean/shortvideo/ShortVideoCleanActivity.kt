/*
 * Runs a short-video cache cleaning screen through four UI states: scanning, file list, cleaning
 * and complete. A background scan from VideoCacheScanner and a random path ticker post messages to
 * a main-looper Handler, which moves the screen into each state. Selections in the grid and the
 * select-all toggle keep cleanFileSize current. The clean button deletes the selected CacheItems
 * on a background thread while a storm rotation plays. The rotation's end, not the deletion,
 * starts the completion animation, which ends by opening ResultPageActivity and finishing. The
 * handler must exist before the background tasks post, because they post through null-safe calls
 * and a null handler silently drops their messages.
 */
package com.obraren.clean.shortvideo

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obraren.business.ad.PreLoadAdWorker
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils
import com.obraren.clean.R
import com.obraren.clean.databinding.ActivityShortVideoCleanBinding
import com.obraren.clean.shortvideo.utils.CleanTimeRecorder
import com.obraren.clean.shortvideo.view.CleanCompleteLogoView
import com.obraren.clean.shortvideo.view.RippleButtonView
import com.obraren.clean.shortvideo.view.ShortCleanResultView
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.DimenUtil
import unnamed.StatusBarUtils
import com.obraren.toolmodularui.decoration.GridSpaceItemDecoration
import com.obraren.toolutil.LayoutUtil

import java.util.Random
import java.util.UUID
import java.util.concurrent.Executors

import unnamed.AppCommonUtils
import unnamed.CacheGroup
import unnamed.CacheItem
import unnamed.FileHelper
import unnamed.DefaultPrefsStore
import unnamed.RuntimeConfig
import unnamed.VideoCacheScanner
import unnamed.runAsync

/**
 * 短视频清理
 */
class ShortVideoCleanActivity : AbstractActivity<ActivityShortVideoCleanBinding>() {
    /**
     * showAd uses this only when it is non-null; otherwise showing the ad does nothing.
     */
    private var mFlowAdWorker: PreLoadAdWorker? = null

    /**
     * Written on the scan thread. scanFinish() posts the result only once this is true and
     * mFilesData is non-null.
     */
    @Volatile
    private var scanFinish = false

    @Volatile
    private var adLoadFinished = false

    private var layoutScan: LottieAnimationView? = null
    private var layoutActionBar: ConstraintLayout? = null
    private var ivScanBg: ImageView? = null
    private var layoutCleaning: LinearLayout? = null
    private var layoutCleanComplete: LinearLayout? = null
    private var tvCleaningSize: TextView? = null
    private var tvCleaningFlag: TextView? = null
    private var tvScanProgress: TextView? = null
    private var tvScanPath: TextView? = null
    private var ivSelect: ImageView? = null
    private var ivSelectTv: TextView? = null
    private var tvClean: RippleButtonView? = null
    private var layoutClean: FrameLayout? = null
    private var tvCleaningUnit: TextView? = null
    private var tvCleanCompleteSize: TextView? = null
    private var tvCleanCompleteUnit: TextView? = null
    private var tvCleanCompleteFlag: TextView? = null
    private var ivStorm: ImageView? = null
    private var layoutComplete: CleanCompleteLogoView? = null
    private var layoutCleanResult: ShortCleanResultView? = null

    private var layoutVideoAd: FrameLayout? = null

    private var layoutEmptyView: ConstraintLayout? = null
    private var ivBack: ImageView? = null
    private var rv: RecyclerView? = null

    /**
     * A flat list filled by copyData: each CacheGroup is followed by its subItems, and these are
     * the same objects the adapter shows. Select-all, delete and clickItemEntity all walk this
     * list, so selection flags set here are what the grid draws after a notify.
     */
    private val originalData = mutableListOf<MultiItemEntity>()

    fun preloadAd() {
    }

    companion object {
        /**
         * scanViewState matches the literals 1 to 4, so these values must stay in step with its
         * branches.
         */
        const val SCAN = 1//初始扫描状态
        const val CLEANING = 2//清理中状态
        const val SCAN_COMPLETE = 3//扫描完成
        const val COMPLETE = 4//清理完成

        /**
         * Message what codes handled by the Callback in initHandler; each code must be distinct.
         */
        const val HANDLER_MAG_UPDATE_FILE_PATH = 12
        const val HANDLER_SCAN_COMPLETE = 11
        const val HANDLER_MSG_CLEAN_COMPLETE = 13
        const val HANDLER_SHOW_VIDEO_AD = 14
    }

    /**
     * Set in handleCleanCompleteTitle to a random whole number from 50 to 90, stored as a string.
     */
    private var percentage = ""

    //视频列表,适配器
    private var adapter: ShortVideoAdapter? = null
    /**
     * initHandler runs before scanShortVideo and startUpdateFilePath because both background tasks
     * post through handler?. and would lose messages while it is null.
     */
    override fun initData() {
        shortVideoAdapter()
        scanViewState(SCAN)
        initHandler()
        scanShortVideo()
        startUpdateFilePath()
        preloadAd()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this,resources.getColor(R.color.color_5976FF))
        DefaultPrefsStore.getInstance(AppCommonUtils.getApplication()).run {
            // Stores the current time under CLEAN_WX_TIME each time this screen's views are set
            // up.
            putLong("CLEAN_WX_TIME", System.currentTimeMillis())
            commit()
        }
        layoutScan = findViewById(R.id.short_video_lottie_scan)
        layoutCleanResult = findViewById(R.id.short_video_layout_clean_result)
        layoutActionBar = findViewById(R.id.short_video_action_bar)
        layoutVideoAd = findViewById(R.id.short_video_layout_video_ad)
        ivScanBg = findViewById(R.id.short_video_iv_scan_bg)
        layoutCleaning = findViewById(R.id.short_video_layout_cleaning)//正在清理状态
        layoutCleanComplete = findViewById(R.id.short_video_layout_clean_complete)//清理完成状态
        tvCleaningSize = findViewById(R.id.short_video_tv_cleaning_size) //垃圾大小
        tvCleaningUnit = findViewById(R.id.short_video_tv_cleaning_unit)//大小单位

        tvCleanCompleteSize = findViewById(R.id.short_video_tv_clean_complete_size)
        tvCleanCompleteUnit = findViewById(R.id.short_video_tv_clean_complete_unit)
        tvCleanCompleteFlag = findViewById(R.id.short_video_tv_clean_complete_flag)

        tvCleaningFlag = findViewById(R.id.short_video_tv_cleaning)//正在清理标记
        tvScanProgress = findViewById(R.id.short_video_tv_scan_progress)
        tvScanPath = findViewById(R.id.short_video_tv_scan_path)
        ivStorm = findViewById(R.id.short_video_iv_storm) //闪电图
        layoutComplete = findViewById(R.id.short_video_layout_complete)//清理完成闪电图

        ivSelect = findViewById(R.id.clean_iv_select)
        ivSelectTv = findViewById(R.id.clean_tv_select)
        rv = findViewById(R.id.short_video_rv)
        tvClean = findViewById(R.id.short_video_tv_clean)
        layoutClean = findViewById(R.id.short_video_layout_clean)

        ivBack = findViewById(R.id.clean_iv_back)
        layoutEmptyView = findViewById(R.id.short_video_layout_empty)

        layoutBg = findViewById(R.id.main_bg)

        val typeface = Typeface.createFromAsset(assets, "fonts/DIN-Alternate-Bold.ttf")
        tvCleaningSize?.typeface = typeface
        tvCleaningUnit?.typeface = typeface

        // The label starts at a formatted zero; the select-all toggle and the adapter callback
        // rewrite it as cleanFileSize changes.
        tvClean?.textView?.text = getString(R.string.short_video_all_clean_size, FileHelper.formatSize(0L))
        tvClean?.playRipple()

        ivBack?.setOnClickListener {
            clickBack()
        }

        // Nothing is deleted while cleanFileSize is zero or negative. Otherwise the screen
        // switches to CLEANING and restarts the path ticker (30 ticks, 100 ms apart). It starts
        // the storm rotation, about 3 s, whose end alone leads to completion, and then deletes on
        // a background thread.
        tvClean?.setOnClickListener {
            if (cleanFileSize <= 0) {
                Toast.makeText(this, getString(R.string.short_video_select_file), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            scanViewState(CLEANING)
            startUpdateFilePath()
            startStormAnim()
            handleCleaningTitle()

            runAsync {
                originalData.forEach {
                    // Only type-22 CacheItems are files; type-11 entries are group headers. After
                    // deletion, items whose source is "alum" are also passed to
                    // FileHelper.scanImage.
                    if (it.itemType == 22 && it is CacheItem) {
                        val path: String? = it.path
                        if (it.isSelected) {
                            FileHelper.deleteFile(path)
                            if (it.source == "alum")
                                FileHelper.scanImage(this@ShortVideoCleanActivity, path)
                        }
                    }
                }
            }
        }

        // Recomputes cleanFileSize from scratch instead of adjusting it. With items of 10 MB and 5
        // MB, selecting gives 15 MB; toggling again clears every item and leaves 0.
        ivSelect?.setOnClickListener {
            if (ivSelect == null) return@setOnClickListener
            val select = !(ivSelect!!.isSelected)

            ivSelect!!.isSelected = select

            var selectFileSize = 0L
            originalData.forEach {
                if (it.itemType == 22 && it is CacheItem) {
                    it.isSelected = select
                    if (select) selectFileSize += it.size
                }
            }
            // The items were changed in place, so the whole grid is redrawn to show the new check
            // states.
            adapter?.notifyDataSetChanged()

            cleanFileSize = selectFileSize
            tvClean?.textView?.text = getString(R.string.short_video_all_clean_size, FileHelper.formatSize(selectFileSize))
        }
    }

    /**
     * Builds a 3-column grid. A 120 dp footer spacer keeps the last row clear of the clean button
     * laid over the list.
     */
    private fun shortVideoAdapter() {
        //创建空列表的适配器
        adapter = ShortVideoAdapter(emptyList())
        // 一行展示 3 个视频
        val gm = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        rv?.layoutManager = gm
        rv?.addItemDecoration(GridSpaceItemDecoration(SizeUtils.dp2px(14f)))
        adapter?.addFooterView(LayoutUtil.createSpacerView(SizeUtils.dp2px(120f), this))
        rv?.adapter = adapter
        // Type 11 headers take a full row of 3 spans and type 22 videos take 1 span, so videos
        // wrap three per row under each header. Any other type, such as the footer, also takes the
        // full row.
        gm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = adapter?.getItemViewType(position)
                return when (itemViewType) {
                    11 -> 3
                    22 -> 1
                    else -> 3
                }
            }
        }
        // Called on the empty list here and again after setNewData, so groups arrive expanded.
        adapter?.expandAll()

        //选中或者移除单个视频后回调
        adapter?.selectFileSizeBlock { pFileSize, pIsChecked ->
            if (pIsChecked) {
                cleanFileSize += pFileSize
            } else {
                ivSelect?.isSelected = false
                cleanFileSize -= pFileSize
            }
            if (cleanFileSize >= 0) {
                tvClean?.textView?.text = getString(R.string.short_video_all_clean_size, FileHelper.formatSize(cleanFileSize))
            }
        }

        // Replaces the matching entry with the returned entity and computes select-all as the AND
        // of isSelected over all CacheItems. Once flag turns false it stays false. For selected,
        // selected, unselected, the icon ends false.
        adapter?.clickItemEntity { entity ->
            //如果有文件没有选中那么全选按钮不能为选中状态
            var flag = true
            originalData.forEachIndexed { i, item ->
                if (item is CacheItem) {
                    if (flag) flag = item.isSelected
                }
                if (item == entity) {
                    originalData[i] = entity
                    if (item is CacheItem) {
                        if (flag) flag = item.isSelected
                    }
                }
                ivSelect?.isSelected = flag
            }
        }
    }

    /**
     * Created in initHandler on the main looper; it stays null before that.
     */
    private var handler: Handler? = null
    /**
     * Its background is swapped by scanViewState and set to null in the list state.
     */
    private var layoutBg: ConstraintLayout? = null
    private var hasShowScreenResult = false
    /**
     * Opens ResultPageActivity with type 3, the formatted cleanFileSize and a label, then closes
     * this screen.
     */
    private fun gotoCleanViewResult() {
        hasShowScreenResult = true
        if (true) {
            hasShowScreenResult = false
            ResultPageActivity.start(3, FileHelper.formatSize(cleanFileSize), "短视频")
            finish()
        }
    }

    /**
     * Makes the logo-scale end listener run its follow-up animations only once.
     */
    private var logoScaleFinish = false

    @SuppressLint("InflateParams")
    private fun initHandler() {
        // The main looper makes every UI change posted from the scan, ticker and deletion threads
        // run on the UI thread. Returning true marks each message as handled.
        handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            when (msg.what) {
                HANDLER_SCAN_COMPLETE -> {//文件扫描完成
                    // Drops queued path ticks so a late one cannot rewrite the path text after the
                    // list is shown.
                    handler?.removeMessages(HANDLER_MAG_UPDATE_FILE_PATH)
                    scanViewState(SCAN_COMPLETE)
                    val objData = msg.obj
                    // A null or non-list payload is ignored and leaves the list state empty. An
                    // empty list shows the empty view and hides the clean controls that
                    // SCAN_COMPLETE has just shown.
                    if (objData != null) {
                        if (objData is MutableList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            objData as MutableList<MultiItemEntity>
                            if (objData.isEmpty()) {
                                ViewUtils.show(layoutEmptyView)
                                ViewUtils.hide(tvClean)
                                ViewUtils.hide(layoutClean)
                                ViewUtils.hide(ivSelect)
                                ViewUtils.hide(ivSelectTv)
                            } else {
                                ViewUtils.show(tvClean)
                                ViewUtils.show(layoutClean)
                                // The adapter gets the raw scan list, while originalData holds the
                                // same entity objects in flattened form.
                                adapter?.setNewData(objData)
                                adapter?.notifyDataSetChanged()
                                adapter?.expandAll()
                            }
                        }
                    }
                }
                HANDLER_MAG_UPDATE_FILE_PATH -> {//更新路径
                    val objPath = msg.obj
                    if (objPath != null) {
                        // The shown path is the cleaning-path prefix string followed by the random
                        // hex text from startUpdateFilePath.
                        if (objPath is String) tvScanPath?.text = getString(R.string.short_video_cleaning_path) + objPath
                    }
                }
                // Sent only from the storm rotation's end. It records the clean time and starts
                // the logo animation.
                HANDLER_MSG_CLEAN_COMPLETE -> {
                    handler?.removeMessages(HANDLER_MAG_UPDATE_FILE_PATH)
                    scanViewState(COMPLETE)
                    CleanTimeRecorder.recordCleanTime()
                    startCompleteAnimation()
                }
                HANDLER_SHOW_VIDEO_AD -> {
                    gotoCleanViewResult()
                }
            }
            true
        })
    }

    /**
     * The raw result of VideoCacheScanner.getCacheGroups, written on the scan thread.
     */
    private var mFilesData: MutableList<MultiItemEntity>? = null
    /**
     * Posts the result with a 2000 ms delay, so the scan screen stays visible for at least that
     * long after the scan returns. If either condition fails, nothing is posted.
     */
    private fun scanFinish() {
        if (scanFinish && mFilesData != null) {
            val finalData = mFilesData ?: return
            handler?.let {
                val scanComplete = Message()
                scanComplete.what = HANDLER_SCAN_COMPLETE
                scanComplete.obj = finalData
                it.sendMessageDelayed(scanComplete, 2000)
            }
        }
    }

    //异步扫描短视频文件
    private fun scanShortVideo() {
        // If getCacheGroups returns null, no result is posted and the screen stays in the scan
        // state.
        runAsync {
            scanFinish = true
            mFilesData = VideoCacheScanner.getCacheGroups()
            val finalData = mFilesData ?: return@runAsync
            // originalData is filled before the result is posted, so it is complete when the list
            // message reaches the main thread.
            copyData(finalData)
            scanFinish()
        }
    }

    /**
     * Only type-11 CacheGroups and their subItems are kept; other top-level entries are skipped.
     * Entries are appended, not replaced.
     */
    private fun copyData(data: MutableList<MultiItemEntity>) {
        data.forEach {
            if (it.itemType == 11 && it is CacheGroup) {
                originalData.add(it)
                val temp = it.subItems
                temp.forEach { item ->
                    originalData.add(item)
                }
            }
        }
    }

    /**
     * The number of bytes currently selected. The select-all toggle sets it, the adapter callback
     * adjusts it, and the click guard, both titles and the result page read it.
     */
    private var cleanFileSize = 0L
    /**
     * 处理当前状态的 UI 显示
     * 1：初始扫描状态
     * 2：点击清理的状态
     * 3: 扫描完成展示所有视频文件列表
     * 4：清理完成展示清理完成的动画
     */
    private fun scanViewState(pState: Int) {
        // Any value outside 1 to 4 changes nothing.
        when (pState) {
            1 -> {
                layoutBg?.setBackgroundResource(R.drawable.short_video_bg)
                ViewUtils.show(layoutScan)
                ViewUtils.hide(layoutActionBar)
                ViewUtils.show(ivScanBg)
                ViewUtils.show(tvScanProgress)
                ViewUtils.show(tvScanPath)
                ViewUtils.hide(tvClean)
                ViewUtils.hide(layoutClean)
                ViewUtils.hide(ivStorm)
                ViewUtils.hide(tvCleanCompleteFlag)
                ViewUtils.hide(rv)
                ViewUtils.hide(layoutCleanComplete)
            }
            2 -> {//扫描完成状态，点击清理后处理的viewState，显示清理子状态的viewState
                layoutBg?.setBackgroundResource(R.drawable.short_video_bg)
                ViewUtils.hide(layoutScan)
                ViewUtils.hide(ivScanBg)
                ViewUtils.hide(tvScanProgress)
                ViewUtils.hide(layoutActionBar)
                ViewUtils.hide(tvScanPath)
                ViewUtils.hide(tvClean)
                ViewUtils.hide(layoutClean)
                ViewUtils.hide(rv)
                ViewUtils.hide(layoutCleanComplete)//隐藏清理完成状态
                ViewUtils.hide(tvCleanCompleteFlag)//隐藏清理完成的标记
                ViewUtils.show(layoutCleaning)//显示正在清理状态
                ViewUtils.show(tvCleaningFlag)//显示正在清理的标记
                ViewUtils.show(tvScanPath)//显示扫描路径
                ViewUtils.show(tvScanPath)
                ViewUtils.show(ivStorm)//显示闪电动画
            }
            3 -> {//扫描结束展示文件列表以及清理按钮
                layoutBg?.background = null
                ViewUtils.hide(layoutScan)
                ViewUtils.hide(ivScanBg)
                ViewUtils.hide(tvCleanCompleteFlag)
                ViewUtils.show(layoutActionBar)//显示关闭按钮部分布局
                ViewUtils.hide(tvScanProgress)
                ViewUtils.hide(tvScanPath)
                ViewUtils.hide(ivStorm)
                ViewUtils.show(tvClean)//显示清理按钮
                ViewUtils.show(layoutClean)
                ViewUtils.show(rv)
                ViewUtils.show(layoutCleaning)//显示正在清理状态
                // The ad is requested each time the list state is entered.
                showAd()
            }
            4 -> {//清理完成
                layoutBg?.setBackgroundResource(R.drawable.short_video_bg)
                ViewUtils.hide(layoutScan)
                ViewUtils.hide(ivScanBg)
                ViewUtils.hide(tvScanProgress)
                ViewUtils.hide(layoutActionBar)
                ViewUtils.hide(tvScanPath)
                ViewUtils.hide(tvClean)
                ViewUtils.hide(layoutClean)
                ViewUtils.hide(rv)
                ViewUtils.hide(layoutCleaning)
                ViewUtils.hide(tvCleaningFlag)
                ViewUtils.hide(ivStorm)
                // tvCleanCompleteFlag is left hidden here; startCompleteAnimation makes it visible
                // when its fade-in starts.
                ViewUtils.show(layoutCleanComplete)//显示清理完成状态
            }
        }
    }

    //闪电动画
    private fun startStormAnim() {
        // Rotates about the view's centre. repeatCount 2 gives 3 runs of 1000 ms, about 3 s before
        // onAnimationEnd.
        val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.repeatCount = 2
        animation.interpolator = LinearInterpolator()
        animation.duration = 1000
        ivStorm?.startAnimation(animation)
        // The listener is attached in the same main-thread turn as startAnimation, before any
        // frame runs the animation, so the end callback is not missed.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                handler?.sendEmptyMessage(HANDLER_MSG_CLEAN_COMPLETE)
            }
        })
    }

    //扫描路径
    private fun startUpdateFilePath() {
        // Uses a new single-thread executor on every call; 30 iterations with 100 ms sleeps take
        // about 3 s.
        val threadPool = Executors.newSingleThreadExecutor()
        threadPool.execute {
            for (i in 0..29) {
                // level is a random whole number from 2 to 4.
                val level = (Math.random() * 3 + 2).toInt()
                val uuid = UUID.randomUUID().toString().replace("-", "")
                // Keeps (level-1)/level of the 32 hex characters using integer division. Level 2
                // keeps 16 characters, level 3 keeps 32/3*2 = 20, and level 4 keeps 24.
                val substring = uuid.substring(0, uuid.length / level * (level - 1))
                handler?.let {
                    val msg = it.obtainMessage()
                    msg.what = HANDLER_MAG_UPDATE_FILE_PATH
                    msg.obj = substring
                    it.sendMessage(msg)
                }
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun clickBack() {
        // Goes through the normal back handling rather than finishing directly.
        onBackPressed()
    }


    /**
     * A scan result still inside its 2000 ms delay, or a pending clean-complete, is discarded
     * at destroy. HANDLER_SHOW_VIDEO_AD is left queued.
     */
    override fun onPause() {
        // Stops the logo animation and drops any queued path ticks; a ticker thread that is still
        // running keeps posting after this.
        super.onPause()
        layoutComplete?.clearAnimation()
        handler?.removeMessages(HANDLER_MAG_UPDATE_FILE_PATH)
    }

    override fun onDestroy() {
        // The storm rotation is cleared before the queued messages are removed.
        ivStorm?.clearAnimation()
        handler?.removeMessages(HANDLER_SCAN_COMPLETE)
        handler?.removeMessages(HANDLER_MSG_CLEAN_COMPLETE)
        super.onDestroy()
    }

    /**
     * The text first fades out over 500 ms. The logo then grows from scale 0 back to its own
     * place, after which the text fades in and slides up. The result page opens 1 s after that
     * slide ends.
     */
    private fun startCompleteAnimation() {
        if (layoutComplete == null) return

        layoutCleanComplete?.animate()?.setDuration(500)?.alpha(0f)?.start()

        tvCleanCompleteFlag?.animate()?.setDuration(500)?.alpha(0f)?.start()

        layoutComplete?.run {
            val location = IntArray(2)
            getLocationInWindow(location)
            // Starts the logo above its laid-out spot by its window y plus half its height plus 50
            // dp. For y = 600, height = 200 and 50 dp = 150 px, translationY is -(600+100+150) =
            // -850.
            translationY = (location[1] + height / 2 + DimenUtil.dp2px(50f)).toFloat() * -1
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
            visibility = View.VISIBLE
            animate().scaleX(1f).scaleY(1f).alpha(1f).setStartDelay(300).setDuration(1000).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (logoScaleFinish) return
                    logoScaleFinish = true

                    requestStart()

                    // Resets alpha to 0 so the fade-in starts from fully transparent, whatever the
                    // earlier 500 ms fade reached.
                    layoutCleanComplete?.alpha = 0f
                    tvCleanCompleteFlag?.alpha = 0f

                    // The flag rises 30 dp and the complete layout rises 42 dp, both over 300 ms
                    // after a 200 ms delay.
                    tvCleanCompleteFlag?.animate()?.translationY(-this@ShortVideoCleanActivity.resources.getDimensionPixelSize(R.dimen.dp_30).toFloat())?.alpha(1f)?.setDuration(300)?.setStartDelay(200)
                            ?.start()

                    layoutCleanComplete?.animate()?.translationY(-this@ShortVideoCleanActivity.resources.getDimensionPixelSize(R.dimen.dp_42).toFloat())?.alpha(1f)?.setDuration(300)?.setStartDelay(200)
                            ?.setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    layoutCleanComplete?.visibility = View.VISIBLE
                                    tvCleanCompleteFlag?.visibility = View.VISIBLE
                                    // The titles are filled when the fade-in starts, so the text
                                    // appears already set.
                                    handleCleanCompleteTitle()
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    // Waits 1 s after the text settles, then the handler opens the
                                    // result page.
                                    this@ShortVideoCleanActivity.handler?.sendEmptyMessageDelayed(HANDLER_SHOW_VIDEO_AD, 1000)
                                }

                                override fun onAnimationCancel(animation: Animator) {}

                                override fun onAnimationRepeat(animation: Animator) {}

                            })?.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })?.start()
        }
    }

    private fun handleCleanCompleteTitle() {
        val sizeStr = FileHelper.formatSize(cleanFileSize)
        tvCleanCompleteSize?.text = sizeStr
        tvCleanCompleteUnit?.text = getString(R.string.short_video_clean_complete)
        // nextInt(41) gives 0 to 40, so the percentage is 50 to 90.
        percentage = (Random().nextInt(41) + 50).toString()
        tvCleanCompleteFlag?.text = getString(R.string.short_video_clean_complete_flag, "$percentage%", sizeStr)
    }

    private fun handleCleaningTitle() {
        // Only a result of exactly two parts is used: the first goes to the size view and the
        // second to the unit view. Any other result leaves both views as they were.
        val sizeParts = FileHelper.getSizeParts(cleanFileSize)
        if (sizeParts.size == 2) {
            tvCleaningSize?.text = sizeParts[0]
            tvCleaningUnit?.text = sizeParts[1]
        }
    }

    fun showAd() {
        // No ad is shown while RuntimeConfig.isCachedFlagOn() returns true.
        if (!RuntimeConfig.isCachedFlagOn()) {
            mFlowAdWorker?.show(this@ShortVideoCleanActivity)
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityShortVideoCleanBinding {
        return ActivityShortVideoCleanBinding.inflate(inflater)
    }
}
