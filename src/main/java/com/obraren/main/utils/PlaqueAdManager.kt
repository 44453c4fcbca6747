/*
 * Decides when to ask for an in-app interstitial ad, keeping the counters behind that decision in
 * shared preferences. Three triggers feed checkShowAd: tab switches counted in memory, app opens
 * counted in preferences, and a per-second countdown whose ticks arrive through stayAppTime. When
 * a trigger fires, the counters reset, the countdown restarts, the trigger code is stored and a
 * ShowPlaqueAdEvent is posted. showAd then checks the switch, the foreground state and the minimum
 * gap before handing the preloaded worker to the scene ad queue. The server switch and config
 * requests write the limits these checks read, and the listener from preloadAd bumps the daily
 * show count and stamps the last-show time.
 */
package com.obraren.main.utils

import android.app.Activity
import com.obraren.base.ext.toInt
import com.obraren.base.utils.DateTimeUtils
import com.obraren.business.ad.PreLoadAdWorker
import com.obraren.business.event.ShowPlaqueAdEvent
import com.obraren.business.net.NetApi
import com.obraren.business.scenead.ScenesAdQueue
import com.obraren.business.utils.AppStatusUtils
import com.obraren.business.utils.LogUtils
import com.obraren.business.utils.SPUtils
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.tool.network.response.IResponse
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import unnamed.AdRequestManager
import unnamed.CommonConfigBean
import unnamed.UserUtils
import unnamed.SwitchBean

object PlaqueAdManager {
    /**
     * Minimum gap in milliseconds between shows, read once on first use, so a value written later
     * by requestAdConfig only applies after the process restarts.
     */
    private val intervalTime by lazy {
        SPUtils.getDefault().getInt("PLAQUE_AD_SERVER_INTERVAL_TIME", 30_000)
    }
    private const val OPEN_TAG = "OPEN"
    var mFlowAdWorker: PreLoadAdWorker? = null
    var currentTabIndex = -1
    /**
     * Starts at -1, so before the first reset three counted switches are needed to reach the
     * default limit of 2; after resetCounters it starts from 0, so two are needed.
     */
    var clickTime = -1
    /**
     * Remaining stay seconds as last reported by the timer; checkShowAd fires the stay trigger
     * when this reaches 0.
     */
    var liveTime = SPUtils.getDefault().getInt("PLAQUE_AD_STAY_TIME", 90).toLong()

    /**
     * Read once when the object initialises, and it fixes how many ticks the lazily built timer
     * takes.
     */
    val stayTime = SPUtils.getDefault().getInt("PLAQUE_AD_STAY_TIME", 90)
    /**
     * Lets pauseTimer and resumeTimer act only after startTimer has been called at least once.
     */
    private var timerStarted = false
    /**
     * Each emission goes to stayAppTime, which stores it as liveTime and rechecks the triggers
     * with code 3.
     */
    private val timer: TickTimer by lazy {
        TickTimer.builder()
            .period(1)
            .take(stayTime)
            .unit(TimeUnit.SECONDS)
            .onEmit { stayAppTime(it) }
            .build()
    }

    /**
     * 重置计时
     */
    private fun resetCounters() {
        clickTime = 0
        SPUtils.getDefault().putInt("PLAQUE_AD_OPEN_APP_TIME", 0)
        liveTime = SPUtils.getDefault().getInt("PLAQUE_AD_STAY_TIME", 90).toLong()
    }


    /**
     *  检查条件
     */
    fun checkShowAd(functionName: Int) {
        // A new calendar day is detected when the stored show date differs from today; when a
        // previous date is stored, the daily show count is cleared and the date is moved to today.
        if (SPUtils.getDefault().getString("PLAQUE_AD_RECORD_TIME") != DateTimeUtils.getStringDateShort()
        ) {
            if (SPUtils.getDefault().getString("PLAQUE_AD_RECORD_TIME").isNotEmpty()) {
                SPUtils.getDefault().putInt("PLAQUE_AD_SHOW_TIME", 0)
                SPUtils.getDefault().putString("PLAQUE_AD_RECORD_TIME", DateTimeUtils.getStringDateShort())
                LogUtils.i("应用内新插屏广告", "不同自然日重置日期${SPUtils.getDefault().getInt("PLAQUE_AD_SHOW_TIME")}")
            }
        }
        //必须是同一天日期  并且  次数达到上限
        if (SPUtils.getDefault().getInt("PLAQUE_AD_SHOW_TIME") >= SPUtils.getDefault()
                .getInt("PLAQUE_AD_TIME", 4) &&
            SPUtils.getDefault().getString("PLAQUE_AD_RECORD_TIME") == DateTimeUtils.getStringDateShort()
        ) {
            // Daily cap reached: with the default limit of 4, once four shows are recorded today,
            // every call ends here, and stopping the timer ends the stay-time rechecks.
            InnerAdStatistics.addInnerAd(getFunctionName(functionName), "当天次数上限")
            LogUtils.i("应用内新插屏广告", "已超广告弹出次数${SPUtils.getDefault().getInt("PLAQUE_AD_SHOW_TIME")}")
            stopTimer()
            return
        }
        //计时满了
        if (liveTime == 0L) {
            // Triggers are tried in order: stay time, then tab clicks, then app opens, and only
            // one fires per call. Counters reset before the timer restarts so liveTime is restored
            // first, and the trigger code is saved so onAdShowed can label its statistics.
            resetCounters()
            startTimer()
            SPUtils.getDefault().putInt("PLAQUE_AD_FUNCTION", functionName)
            EventBus.getDefault().post(ShowPlaqueAdEvent())
            LogUtils.i("应用内新插屏广告", "停留App时间条件触发")
            return
        }
        //点击满了
        if (clickTime >= SPUtils.getDefault().getInt("PLAQUE_AD_CLICK_TAB_TIME", 2)) {
            resetCounters()
            startTimer()
            SPUtils.getDefault().putInt("PLAQUE_AD_FUNCTION", functionName)
            EventBus.getDefault().post(ShowPlaqueAdEvent())
            LogUtils.i("应用内新插屏广告", "点击条件tab触发")
            return
        }
        //打开次数满了
        if (SPUtils.getDefault().getInt("PLAQUE_AD_OPEN_APP_TIME", -1) >= SPUtils.getDefault()
                .getInt("PLAQUE_AD_SERVER_OPEN_APP_TIME", 2)
        ) {
            // With the default threshold of 2, the first openApp stores 1 and does not fire; the
            // second stores 2 and fires.
            resetCounters()
            startTimer()
            SPUtils.getDefault().putInt("PLAQUE_AD_FUNCTION", functionName)
            EventBus.getDefault().post(ShowPlaqueAdEvent())
            LogUtils.i("应用内新插屏广告", "打开App次数条件触发")
            return
        }
    }

    /**
     * 切换tab
     */
    fun clickTab(currentTabIndex: Int) {
        // Returns early only when the switch is off and the user is a nature user; any other
        // combination continues.
        if (!SPUtils.getDefault().getBoolean("PLAQUE_AD_SWITCH", false) && UserUtils.isNatureUser()) {
            return
        }

        // Only a move to a different index counts as a click, but the trigger check runs on every
        // call.
        if (this.currentTabIndex != currentTabIndex) {
            clickTime++
            LogUtils.i("应用内新插屏广告", "${UserUtils.isNatureUser()}切换tab${clickTime}")
        }
        checkShowAd(1)
    }

    /**
     * 打开app
     */
    fun openApp() {
        if (!SPUtils.getDefault().getBoolean("PLAQUE_AD_SWITCH", false) && UserUtils.isNatureUser()) {
            return
        }
        // The open count is persisted, so it accumulates across launches until resetCounters
        // zeroes it.
        val currentOpenAppTime = SPUtils.getDefault().getInt("PLAQUE_AD_OPEN_APP_TIME", 0) + 1
        SPUtils.getDefault().putInt("PLAQUE_AD_OPEN_APP_TIME", currentOpenAppTime)
        checkShowAd(2)
        LogUtils.i("应用内新插屏广告", "${UserUtils.isNatureUser()}打开App次数$currentOpenAppTime")
    }


    /**
     *  广告预加载
     */
    fun preloadAd(activity: Activity) {
        // The worker built here is kept in mFlowAdWorker for showAd, so until this runs, showAd
        // registers a null worker.
        val iAdRequestParams = AdRequestManager.Params.Builder()
            .productId("2336")
            .iAdListener(object : SimpleAdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    LogUtils.e("应用内新插屏广告功能 关闭")
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    LogUtils.e("应用内新插屏广告功能 展示失败")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                }


                override fun onAdShowed() {
                    super.onAdShowed()
                    val functionName =
                        getFunctionName(SPUtils.getDefault().getInt("PLAQUE_AD_FUNCTION"))
                    LogUtils.e("应用内新插屏广告功能  展示成功")
                    InnerAdStatistics.addInnerAd(functionName, "弹出成功")
                    // A successful show raises today's count, stamps the time that showAd measures
                    // the gap from, and stamps the date that checkShowAd uses to detect a new day.
                    val currentAdShowTime = SPUtils.getDefault().getInt("PLAQUE_AD_SHOW_TIME")
                    SPUtils.getDefault().putInt("PLAQUE_AD_SHOW_TIME", currentAdShowTime + 1)
                    SPUtils.getDefault().putLong("PLAQUE_AD_INTERVAL_TIME", System.currentTimeMillis())
                    SPUtils.getDefault()
                        .putString("PLAQUE_AD_RECORD_TIME", DateTimeUtils.getStringDateShort())
                }

            })
            .build()
        mFlowAdWorker = AdRequestManager.getDefault().adRequestPreload(activity, iAdRequestParams)
        mFlowAdWorker?.preLoad()
        LogUtils.e("应用内新插屏广告功能配置 预加载")
    }


    /**
     *  请求服务器开关
     */
    fun requestAdSwitch() {
        NetApi.reqWiFiSwitch(object : IResponse<SwitchBean> {

            override fun onSuccess(mSwitchBean: SwitchBean) {
                // Only an OPEN value writes the switch, and only then is the config requested; any
                // other value leaves the stored switch unchanged.
                if (OPEN_TAG == mSwitchBean.appTableScreen) {
                    SPUtils.getDefault().putBoolean("PLAQUE_AD_SWITCH", true)
                    requestAdConfig()
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                LogUtils.e("应用内新插屏广告功能数据请求异常")
            }
        })

    }

    /**
     * 请求服务器配置
     */
    fun requestAdConfig() {
        NetApi.reqWifiCommonConfig(object : IResponse<CommonConfigBean> {
            override fun onSuccess(resp: CommonConfigBean) {
                // The limits are written to preferences for checkShowAd to read on its next call;
                // the interval arrives in seconds and is stored in milliseconds, so 30 becomes
                // 30000.
                val appTableScreenConfig = resp.appTableScreenConfig
                SPUtils.getDefault()
                    .putInt(
                        "PLAQUE_AD_TIME",
                        appTableScreenConfig.maxNum.toInt()
                    )
                SPUtils.getDefault()
                    .putInt(
                        "PLAQUE_AD_CLICK_TAB_TIME",
                        appTableScreenConfig.changeNum.toInt()
                    )
                SPUtils.getDefault()
                    .putInt(
                        "PLAQUE_AD_SERVER_OPEN_APP_TIME",
                        appTableScreenConfig.openNum.toInt()
                    )
                SPUtils.getDefault()
                    .putInt(
                        "PLAQUE_AD_SERVER_INTERVAL_TIME",
                        appTableScreenConfig.intervalTime.toInt() * 1000
                    )
                SPUtils.getDefault()
                    .putInt("PLAQUE_AD_STAY_TIME", appTableScreenConfig.stayTime.toInt())
                LogUtils.i(
                    "应用内新插屏广告功能：${appTableScreenConfig.toString()}"
                )
            }

            override fun onFailure(code: String?, msg: String?) {
                LogUtils.e("应用内新插屏广告功能配置请求异常")
            }

        })
    }

    /**
     * 暂停定时器
     */
    fun pauseTimer() {
        // Without this guard, pause would touch a timer that startTimer has never restarted.
        if (!timerStarted) return
        LogUtils.i("应用内新插屏广告:::  定时器暂停")
        timer.pause()
    }

    /**
     * 重启定时器
     */
    fun resumeTimer() {
        if (!timerStarted) return
        LogUtils.i("应用内新插屏广告:::  定时器重启")
        timer.resume()
    }


    /**
     * 展示广告
     */
    fun showAd(activity: Activity) {
        //本地开关
        if (!SPUtils.getDefault().getBoolean("PLAQUE_AD_SWITCH", false)) {
            return
        }
        //应用在后台
        if (AppStatusUtils.isBackground()) {
            LogUtils.e("应用内新插屏广告", "应用在后台")
            return
        }
        //间隔展示时间未到
        val lastAdShowTime = SPUtils.getDefault().getLong("PLAQUE_AD_INTERVAL_TIME")
        // Elapsed milliseconds since the last show; a stored 0 means no show was recorded, so the
        // gap check is skipped. For example, a show 10 s ago with a 30 s interval gives 10000 <
        // 30000, so the method returns.
        val intervalTime = System.currentTimeMillis() - lastAdShowTime
        if (intervalTime < this.intervalTime && lastAdShowTime != 0L) {
            LogUtils.i("应用内新插屏广告", "插屏前后展示间隔时间内$intervalTime")
            return
        }

        // The queue, not this method, decides when the preloaded ad is actually displayed.
        ScenesAdQueue.get().register(ScenesAdQueue.SceneAd.PLAQUE_SCENE, mFlowAdWorker)
    }

    fun startTimer() {
        // The flag is set before the switch check, so it stays true even when the early return
        // skips the restart.
        timerStarted = true
        LogUtils.i("应用内新插屏广告:::", "${UserUtils.isNatureUser()}  ")
        if (!SPUtils.getDefault().getBoolean("PLAQUE_AD_SWITCH", false) && UserUtils.isNatureUser()) {
            return
        }
        timer.restart()
    }

    /**
     * 定时器回调，记录剩余停留时间
     */
    fun stayAppTime(time: Long) {
        // Each tick stores the emitted value and runs the trigger check with code 3, the stay-time
        // label.
        liveTime = time
        LogUtils.e("应用内新插屏广告功能 ${UserUtils.isNatureUser()}剩余时间$time")
        checkShowAd(3)
    }

    fun stopTimer() {
        timer.stop()
    }

    /**
     * 触发类型对应的统计名称
     */
    private fun getFunctionName(int: Int) = when (int) {
        1 -> "切换tab"
        2 -> "打开次数"
        3 -> "端内停留时间"
        else -> "错误逻辑"
    }

}
