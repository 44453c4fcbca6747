/*
 * Keeps at most one interstitial AdWorker and an adLoaded flag, shared across the app. load()
 * creates and loads the worker. Its listener marks the ad loaded, drops the worker on failure, and
 * after a close or a failed show destroys it and loads the next one. start() ties the countdown to
 * an activity, and each time the countdown reaches 0 the loaded ad is shown there. pause, resume
 * and destroy drive the same timer.
 */
package com.obraren.business.module.innerplaque

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.obraren.app.AppConstants
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import java.lang.ref.WeakReference

/**
 * 应用内插屏广告：首页停留时 PlaqueCountdownTimer 倒计时，每到 0 展示一次已加载好的插屏，
 * 展示后关闭再加载下一个。
 */
object PlaqueAdManager {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null from the start of load until a failure, a close, a failed show or destroy. load()
     * checks it to avoid a second request.
     */
    private var adWorker: AdWorker? = null

    private var adLoaded = false

    /**
     * Held weakly, so keeping the page here does not keep a finished activity in memory.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * 启动页提前加载插屏
     */
    fun preloadAd() {
        load()
    }

    fun init() {
        adLoaded = false
    }

    /**
     * 加载插屏（已在加载或已加载好时不重复加载）
     */
    fun load() {
        if (adWorker != null) {
            return
        }
        // Without a top activity nothing loads and adWorker stays null, so a later call can try
        // again.
        val activity = ActivityUtils.getTopActivity() ?: return
        val worker = AdWorker(activity, SceneAdRequest(AppConstants.interstitialSlotId))
        worker.setAdListener(object : SimpleAdListener() {
            override fun onAdLoaded() {
                adLoaded = true
            }

            override fun onAdFailed(msg: String?) {
                // This only clears the worker; no retry happens until load() is called again.
                adWorker = null
            }

            override fun onAdClosed() {
                reload()
            }

            override fun onAdShowFailed() {
                reload()
            }
        })
        adWorker = worker
        worker.load()
    }

    private fun reload() {
        adWorker?.destroy()
        adWorker = null
        adLoaded = false
        load()
    }

    /**
     * 在该页面上开始倒计时
     */
    fun start(activity: Activity) {
        activityRef = WeakReference(activity)
        PlaqueCountdownTimer.getInstance().startWithListener { remainingTime ->
            if (remainingTime == 0L) {
                // Posting runs show on the main looper.
                mainHandler.post { show() }
            }
        }
    }

    private fun show() {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || !adLoaded) {
            return
        }
        // The flag is cleared before showing, so a later 0 tick cannot show the same ad twice.
        // reload then prepares the next ad after it closes.
        adLoaded = false
        adWorker?.show(activity)
    }

    fun pause() {
        PlaqueCountdownTimer.getInstance().pause()
    }

    fun resume() {
        PlaqueCountdownTimer.getInstance().resume()
    }

    /**
     * After destroy, the next load() builds a fresh worker.
     */
    fun destroy() {
        PlaqueCountdownTimer.getInstance().stop()
        adWorker?.destroy()
        adWorker = null
        adLoaded = false
        activityRef = null
    }
}
