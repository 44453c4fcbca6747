/*
 * Keeps the home screen's state outside the activity: the time of the last back press for
 * double-press exit, the tab list fetched from ModuleTabApi and published through a LiveData, and
 * the interstitial ad lifecycle run through PlaqueAdManager. The activity calls reqModuleTab and
 * observes mainTabLiveData, and it calls the ad methods from its resume, pause and destroy
 * callbacks.
 */
package com.obraren.main

import android.app.Activity
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.obraren.app.StringCipher
import com.obraren.business.module.innerplaque.PlaqueAdManager
import com.obraren.main.tab.bean.MainTabBean
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel
import com.obraren.tool.network.response.IResponse
import unnamed.AppCommonUtils
import unnamed.DebugLogger
import unnamed.ModuleTabApi
import unnamed.HandlerThreadUtils

class MainViewModel : AbstractViewModel() {

  /**
   * Zero means no back press has been recorded yet.
   */
  private var mLastBackPressTime = 0L

  private val QUIT_CLICK_DURATION = 1500

  /**
   * Tab 配置信息
   */
  var mainTabLiveData = Live<ArrayList<MainTabBean>>()

  /**
   * 返回按钮是否可以退出 App
   */
  fun onBackPress(): Boolean {
    if (mLastBackPressTime != 0L) {
      val temp = System.currentTimeMillis() - mLastBackPressTime
      // For example, a press at 1000 ms and another at 2200 ms gives 1200 ≤ 1500, so this returns
      // false and the activity exits. A second press at 3000 ms instead gives 2000 ms, which
      // records a new time and shows the toast again.
      if (temp <= QUIT_CLICK_DURATION) {
        return false
      }
    }
    mLastBackPressTime = System.currentTimeMillis()
    DebugLogger.makeText(AppCommonUtils.getApplication(), StringCipher.decrypt(""), Toast.LENGTH_SHORT).show()
    return true
  }

  /**
   * 请求 Tab 信息
   */
  fun reqModuleTab() {
    ModuleTabApi.request(object : IResponse<ArrayList<MainTabBean>> {

      override fun onSuccess(list: ArrayList<MainTabBean>?) {
        HandlerThreadUtils.postToMainThread(Runnable {
          mainTabLiveData.postValue(list)
        })
      }

      override fun onFailure(code: String?, msg: String?) {
        DebugLogger.showToast(Utils.getApp(), msg);
        // An empty list tells the observer there is nothing to show.
        mainTabLiveData.postValue(ArrayList<MainTabBean>())
      }

    })
  }

  /**
   * Becomes true on the first start, so init and load run once per view model and later starts
   * only resume.
   */
  private var isInitPlaque = false

  /**
   * 启动插屏广告
   */
  fun startInnerPlaque(activity: Activity) {
    if (!isInitPlaque) {
      isInitPlaque = true
      PlaqueAdManager.init()
      PlaqueAdManager.load()
    } else {
      PlaqueAdManager.resume()
    }
    PlaqueAdManager.start(activity)
  }

  /**
   * 销毁内插广告
   */
  fun destroyInnerPlaque() {
    PlaqueAdManager.destroy()
  }

  /**
   * 暂停内插广告
   */
  fun pauseInnerPlaque() {
    PlaqueAdManager.pause()
  }
}
