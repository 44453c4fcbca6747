/*
 * Hosts the home screen: on start it asks MainViewModel for the bottom tab list when online, or
 * routes to a fallback fragment when offline, and swaps the result into the container. The view
 * model's LiveData drives the switch from the loading view to MainTabFragment. Activity results,
 * back presses and the resume, pause and destroy callbacks are forwarded to the main service or
 * the view model, and launch intents are checked for Wi-Fi tip flags before a new-user popup is
 * shown.
 */
package com.obraren.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.tools.base.activity.BaseBindActivity
import com.obraren.app.StringCipher
import com.obraren.business.module.freewifi.FreeWiFiTipManager
import com.obraren.business.service.AppModuleService
import com.obraren.business.service.main.IMainActivityService
import com.obraren.business.service.newuser.NewUserProcess
import com.obraren.business.view.CommonErrorView
import com.obraren.main.databinding.MainLayoutActivityBinding
import com.obraren.main.fragment.MainTabFragment
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.toolutil.log.LogUtil
import java.lang.ref.WeakReference
import unnamed.AppKeys
import unnamed.LauncherProvider
import unnamed.StatTracker

/**
 * 首页 Activity
 *
 */
@Route(path = "/main/main/MainActivity")
class MainActivity : BaseBindActivity<MainLayoutActivityBinding>(),
    ActivityResultCallback<ActivityResult>, LauncherProvider {

  /**
   * 首页 MainTabFragment
   */
  private var mainTabFragment: MainTabFragment? = null

  /**
   * Set only in initData, so results that arrive before then are dropped by the safe call in
   * onActivityResult.
   */
  private var service: IMainActivityService? = null

  private val mainViewModel by viewModels<MainViewModel>()

  /**
   * tabID 可传可不传 默认-1
   */
  @JvmField
  @Autowired(name = "tabID")
  var tabID: Int = -1

  /**
   * Assigned in onCreate, so getActivityResultLauncher throws if it is called before onCreate
   * runs.
   */
  private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>

  private var mFragmentList: List<AbstractFragment<*>>? = null

  /**
   * 当前选中标签下标
   */
  private var mCurrentIndex = 0

  /**
   * 加载错误时显示重新请求界面
   */
  private var mErrorView: CommonErrorView? = null

  private val currentFragment: AbstractFragment<*>?
    get() {
      return getFragment(mCurrentIndex)
    }

  override fun initView() {
  }

  override fun initData() {
    // An empty list, which the view model posts on failure, matches no branch here, so the loading
    // view stays visible.
    mainViewModel.mainTabLiveData.observe(this) { tabList ->
      if (tabList.isNotEmpty()) {
        mainTabFragment = MainTabFragment()
        val bundle = Bundle().apply {
          putParcelableArrayList(MainTabFragment.TAB_LIST, tabList)
          // Passes -1 when the route gave no tabID.
          putInt(MainTabFragment.TAB_ID, tabID)
        }
        mainTabFragment?.arguments = bundle
        addFragment(mainTabFragment)

        binding.loading.commonLoadingView.visibility = View.GONE
        hideErrorView()
      }
    }

    requestPage()
    checkFreeWiFi(intent)

    service = AppModuleService.getService(IMainActivityService::class.java)
    service?.initMainPage(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registration has to happen during creation, before the activity reaches STARTED, or the
    // framework rejects it.
    mActivityResultLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
    StatTracker.logHomeEnteredEvent()
  }

  override fun onBackPressed() {
    // A true result means the press was only recorded and a toast was shown, so the activity stays
    // open.
    if (mainViewModel.onBackPress()) {
      return
    }
    super.onBackPressed()
  }

  override fun onActivityResult(result: ActivityResult?) {
    service?.onActivityResult(result)
  }

  override fun getActivityResultLauncher(): ActivityResultLauncher<Intent> {
    return mActivityResultLauncher
  }

  /**
   * A matching enter or exit flag sends the activity to the tip manager and returns before the
   * new-user popup. A null intent returns without any popup, but only while the free-video flag is
   * set.
   */
  private fun checkFreeWiFi(intent: Intent?) {
    if (AppKeys.needFreeVideoProcess) {
      if (intent == null) {
        return
      }
      val isEnterForeground =
        intent.getBooleanExtra(StringCipher.decrypt(""), false)
      val isExitForeground =
        intent.getBooleanExtra(StringCipher.decrypt(""), false)
      LogUtil.info(StringCipher.decrypt(""), StringCipher.decrypt("") + isEnterForeground)
      val weakReference = WeakReference<Activity>(this)
      if (isEnterForeground) {
        FreeWiFiTipManager.getInstance().onWiFiTipStart(weakReference)
        return
      }
      if (isExitForeground) {
        FreeWiFiTipManager.getInstance().onWiFiTipEnd(weakReference)
        return
      }
    }
    NewUserProcess.getNewUserService()
      .onShowNewUserPop(this.intent)
  }

  /**
   * 添加/替换 Fragment
   *
   * @param targetFragment 目标 Fragment
   */
  private fun addFragment(targetFragment: Fragment?) {
    if (targetFragment == null) {
      return
    }

    // Commits even after state has been saved. The transaction can be lost if the activity is
    // restored.
    supportFragmentManager.beginTransaction()
      .replace(R.id.container, targetFragment)
      .setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
      .commitAllowingStateLoss()
  }

  private fun getFragment(index: Int): AbstractFragment<*>? {
    if (mFragmentList != null) {
      if (!mFragmentList.isNullOrEmpty() && index >= 0) {
        // Accepts only indices in 0..size-1. With 3 fragments, index 3 returns null.
        if (index <= mFragmentList!!.size - 1) {
          return mFragmentList!![index]
        }
      }
    }
    return null
  }

  /**
   * 请求页面
   */
  private fun requestPage() {
    // The offline branch never calls reqModuleTab, so the tab observer gets no value on this path.
    if (NetworkUtils.isConnected()) {
      // 已联网
      // 先请求底部 Tab
      mainViewModel.reqModuleTab()
    } else {
      // 无网络显示实底页面
      val navigationTab = ARouter.getInstance()
        .build(StringCipher.decrypt(""))
        .withString(StringCipher.decrypt(""), StringCipher.decrypt(""))
        .navigation() as Fragment
      addFragment(navigationTab)

      hideErrorView()
    }
  }

  /**
   * 隐藏 Loading 与 ErrorView
   */
  private fun hideErrorView() {
    inflateErrorView()
    binding.loading.commonLoadingView.visibility = View.GONE
    mErrorView?.hide()
  }

  /**
   * 加载 ErrorView
   */
  private fun inflateErrorView() {
    // A ViewStub can be inflated only once, so the cached view is reused on every later call.
    if (mErrorView == null) {
      val inflate = binding.viewStubError.inflate()
      mErrorView = inflate as CommonErrorView
      mErrorView?.apply {
        setOnRetryClickListener {
          // Retry runs the same online/offline choice again, so a recovered network gets the tab
          // request.
          mErrorView?.showLoading()
          requestPage()
        }
      }
    }
  }

  override fun getBinding(inflater: LayoutInflater): MainLayoutActivityBinding {
    return MainLayoutActivityBinding.inflate(inflater)
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // Replaces the stored intent so that the popup's read of this.intent and the ARouter injection
    // both see the new extras.
    setIntent(intent)
    ARouter.getInstance().inject(this)
    // Has no effect if tabs were never loaded, because the fragment is still null.
    mainTabFragment?.switchTabByValue(tabID)
    checkFreeWiFi(intent)
  }

  override fun onDestroy() {
    super.onDestroy()
    mainViewModel.destroyInnerPlaque()
  }

  override fun onPause() {
    super.onPause()
    mainViewModel.pauseInnerPlaque()
  }

  override fun onResume() {
    super.onResume()
    // On the first resume the view model initializes and loads the ad; later resumes only resume
    // it.
    mainViewModel.startInnerPlaque(this)
  }
}
