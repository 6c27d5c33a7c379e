/*
 * Base class for main pages: it supplies a Koin-provided ListViewModel to the base activity, and
 * once the activity is created it registers back-press handling, reports a page-enter event,
 * preloads ads through the application and refreshes user and membership data. While the page is
 * resumed it is attached to an idle-ad manager, and it is detached again on pause.
 */
package com.ixvivan.biz.activity

import admanager.XHIdleAdManager
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.ixvivan.biz.BaseApplication
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.track.XHTrackHelper
import com.ixvivan.common.base.BaseVmActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.ListViewModel

/**
 * 主页面基类
 *
 * @param VB 页面的 ViewBinding 类型
 */
abstract class XHMainActivity<VB : ViewBinding> : BaseVmActivity<VB, ListViewModel>() {

    // 由返回键回调读写的时间戳
    var lastBackPressedTime: Long = 0L

    /**
     * Resolved lazily by Koin's viewModel delegate, and mViewModel hands the base class this same
     * instance.
     */
    private val viewModel: ListViewModel by viewModel()
    override val mViewModel: ListViewModel get() = viewModel

    private val idleAdManager = XHIdleAdManager()

    /**
     * 获取 Application，要求其继承 [BaseApplication]
     */
    private fun getXHApplication(): BaseApplication =
        applicationContext as? BaseApplication
            ?: throw IllegalStateException("Application 必须继承 XHApplication")

    /**
     * 初始化返回键回调，注册 OnBackPressedCallback
     */
    private fun initBackPressedCallback() {
        // Bound to this activity as lifecycle owner, so the dispatcher removes the callback when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, MainActivityBackPressedCallback(this))
    }

    // ====================================================================
    // 生命周期
    // ====================================================================

    /**
     * Activity 创建完成后调用
     */
    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // 注册返回键拦截回调
        initBackPressedCallback()
        XHTrackHelper.report("home_page_enter", null)
        // Throws IllegalStateException if the application class does not extend BaseApplication.
        getXHApplication().preloadAds()
        UserManager.refreshUserInfo()
        UserManager.queryMembership()
    }

    override fun onResume() {
        super.onResume()
        // Paired with detach in onPause, so the idle-ad manager follows the foreground period.
        idleAdManager.attach(this)
    }

    override fun onPause() {
        super.onPause()
        idleAdManager.detach(this)
    }
}
