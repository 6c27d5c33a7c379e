/*
 * Base for view-binding fragments: it inflates the binding, then in onViewCreated pads an optional
 * view by the status bar height, registers a back handler, runs the page-state hook and finally
 * the subclass's onFragmentCreated. Status bar font and setup are applied again on every resume
 * and whenever the fragment is shown after being hidden. System and toolbar back presses both go
 * first to onKeyBack, and the default behaviour runs only when it returns false. Loading dialogs
 * go through a lazily built LoadingDelegate that is released with the view, and the AutoSize
 * adapter picks a 375 or 600 dp design width from the screen class.
 */
package com.ixvivan.common.base

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.ActivityStarter
import com.ixvivan.common.dialog.BaseDialog
import com.ixvivan.common.utils.MyLog
import com.ixvivan.common.utils.StatusBarFontStyle
import com.ixvivan.common.utils.ViewBindingUtil
import me.jessyan.autosize.internal.CustomAdapt
import app.market.StatusBarHelper

/**
 * 基础Fragment封装，规范ViewBinding、设置沉浸式状态栏、自适应分辨率、统一处理Loading等
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment(), CustomAdapt {

    /**
     * Assigned in onCreateView, so reading it earlier throws; nothing clears it in onDestroyView,
     * so it keeps pointing at the old binding until the next view is inflated.
     */
    open lateinit var mViewBinding: VB

    private val mLoadingDelegate: LoadingDelegate by lazy {
        // isAlive tests isAdded first, so requireActivity is only reached while attached and
        // cannot throw after detach; the back fallback is guarded the same way.
        LoadingDelegate(
            isAlive = { this.isAdded && !this.requireActivity().isFinishing },
            showDialog = { dialog -> BaseDialog.show(this, dialog) },
            onBackPressedFallback = {
                if (isAdded) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createViewWithBinding(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Accessing the lazy delegate here creates it if loading was never shown, so release
        // always has an instance to act on.
        mLoadingDelegate.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only runs on becoming visible, because a fragment shown by a transaction gets no
        // onResume and its bars would otherwise not be reapplied.
        if (!hidden) {
            setupWindowBars()
        }
    }

    override fun onResume() {
        super.onResume()
        setupWindowBars()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inset and listeners are set up before the subclass hook, so onFragmentCreated sees
        // the padded view and can rely on back handling already being registered.
        applyStatusBarInset()
        initBackListener()
        initPageStateListener()
        onFragmentCreated(view, savedInstanceState)
    }

    /**
     * 给指定视图增加状态栏高度的顶部内边距
     */
    private fun applyStatusBarInset() {
        statusBarInsetView?.let { view ->
            val statusBarHeight = ImmersionBar.getStatusBarHeight(requireContext())
            // Adds to the existing top padding instead of replacing it, e.g. 16 px with a 63 px
            // status bar becomes 79 px; each new view is padded once, and clipToPadding is turned
            // off so content can draw into that padded area.
            view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
            (view as? ViewGroup)?.clipToPadding = false
        }
    }

    /**
     * 内部创建视图，支持 ViewBinding
     */
    private fun createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding class is resolved from this fragment's VB type argument.
        mViewBinding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        return mViewBinding.root
    }

    private fun initBackListener() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view and added again
        // with the next one instead of stacking.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!onKeyBack(fromBar = false)) {
                        // Disabling first makes the dispatcher skip this callback and hand the
                        // press to the next one or the activity default; without it the call would
                        // re-enter here endlessly, and re-enabling restores interception for the
                        // next press.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
    }


    /**
     * fragment创建完成后的回调，做一些初始化操作
     */
    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    /**
     * 转发结果回调
     */
    open fun onPageReturnWithCallBack(result: ActivityResult) {}

    /**
     * 启动页面，返回结果转发到onPageReturnWithCallBack
     */
    inline fun <reified T : Activity> startActivityWithCallBack(
        params: Array<out Pair<String, Any?>>,
        flag: Int = 0
    ) {
        // Pairs are flattened into alternating keys and values, e.g. ("id" to 5, "tag" to null)
        // becomes "id", 5, "tag", null; an empty array skips putArgs, a flag of 0 is left unset,
        // and the returned result is routed to onPageReturnWithCallBack.
        ActivityStarter(this)
            .apply {
                if (params.isNotEmpty()) {
                    putArgs(*params.flatMap { listOf(it.first, it.second) }.toTypedArray())
                }
                if (flag != 0) {
                    a = flag
                }
                roleValue = ActivityResultCallback<ActivityResult> { onPageReturnWithCallBack(it) }
            }
            .let { it.start(T::class.java, it.c as Bundle?) }

    }

    inline fun <reified T : Fragment> startFragmentWithCallBack(
        params: Array<out Pair<String, Any?>>,
        flag: Int = 0
    ) {
        // Same argument, flag and result handling as startActivityWithCallBack, but it starts the
        // given fragment class.
        ActivityStarter(this)
            .apply {
                if (params.isNotEmpty()) {
                    putArgs(*params.flatMap { listOf(it.first, it.second) }.toTypedArray())
                }
                if (flag != 0) {
                    a = flag
                }
                roleValue = ActivityResultCallback<ActivityResult> { onPageReturnWithCallBack(it) }
            }
            .startFragment(T::class.java)
    }

    /**
     * 显示loading，由子类传递文字
     */
    fun showLoading(loadingMsg: String = "") {
        mLoadingDelegate.showLoading(loadingMsg)
    }

    /**
     * 取消loading弹窗
     */
    fun dismissLoading() {
        mLoadingDelegate.dismissLoading()
    }

    /**
     * 按键回调，返回true表示已处理返回事件，return false表示外部处理返回事件
     */
    open fun onKeyBack(fromBar: Boolean): Boolean {
        // 返回false后,目的是将事件最终执行系统的onBackPressed事件
        return false
    }

    /**
     * Toolbar返回按钮点击，未被onKeyBack处理时关闭所在Activity
     */
    fun onToolbarBackPress() {
        // fromBar is true here so subclasses can tell toolbar presses from system back; unhandled
        // presses finish the host activity with RESULT_CANCELED, or only log when it is missing or
        // already finishing.
        if (!onKeyBack(fromBar = true)) {
            val context: Any = requireContext()
            val activity: Activity? = if (context is Fragment) context.activity else context as Activity
            if (activity != null && !activity.isFinishing) {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            } else {
                MyLog.error("IntentUtils activity is null or is finishing")
            }
        }
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        val context = requireContext()
        // A NORMAL layout with smallestScreenWidthDp 360 gives 375; a LARGE layout or
        // smallestScreenWidthDp of 600 or more gives 600.
        return if (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK < Configuration.SCREENLAYOUT_SIZE_LARGE &&
            context.resources.configuration.smallestScreenWidthDp < 600
        ) {
            // small screen
            375f
        } else {
            // large screen
            600f
        }
    }


    /**
     * 状态栏字体样式
     */
    open val statusBarStyle: StatusBarFontStyle get() = StatusBarFontStyle.DARK

    /**
     * 需要填充状态栏高度的内部视图。
     */
    open val statusBarInsetView: View? get() = null

    open fun initPageStateListener() {}

    open fun setupWindowBars() {
        // statusBarStyle is read on every call, so an override that changes with page state takes
        // effect at the next resume or show.
        when (statusBarStyle) {
            StatusBarFontStyle.DARK -> {
                StatusBarHelper.setDarkFont(ImmersionBar.with(this))
            }

            StatusBarFontStyle.LIGHT -> {
                StatusBarHelper.setLightFont(ImmersionBar.with(this))
            }

        }
        StatusBarHelper.setupStatusBar(this)
    }


}
