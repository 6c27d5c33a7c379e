/*
 * Base activity that inflates its view binding from the generic argument and sets up status bar
 * styling and an optional top inset. It also registers the page with PageManager.stack and
 * installs a back-press hook before handing off to onActivityCreated. The page entry is removed
 * again in finish and onDestroy. Loading dialogs go through a lazily built delegate. Two inline
 * helpers start an activity or fragment with flattened key/value arguments and route the result to
 * onPageReturnWithCallBack. Screen adaptation reports a width-based design size of 375 or 600 dp.
 */
package com.ixvivan.common.base

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.ActivityStarter
import com.ixvivan.common.dialog.BaseDialog
import com.ixvivan.common.utils.StatusBarFontStyle
import com.ixvivan.common.utils.ViewBindingUtil
import market.PageEntry
import market.PageManager
import app.market.StatusBarHelper
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), CustomAdapt {


    /**
     * 状态栏字体样式
     */
    open val statusBarStyle: StatusBarFontStyle
        get() = StatusBarFontStyle.DARK

    /**
     * 加载中提示框
     */
    private val mLoadingDelegate by lazy {
        // The delegate gets only callbacks: a liveness check, a dialog factory bound to this
        // activity, and a back-press forwarder. It is built on the first showLoading or
        // dismissLoading call, or in finish through release.
        LoadingDelegate(
            isAlive = { !isFinishing && !isDestroyed },
            showDialog = { BaseDialog.show(this, it) },
            onBackPressedFallback = { this.onBackPressedDispatcher.onBackPressed() }
        )
    }

    /**
     * 当前的fragment 在多个fragment的时候..需要重写此属性..否则不需要..
     */
    open val currFragment: Fragment?
        get() = null

    /**
     * Assigned in onCreate before onActivityCreated; any access earlier in the lifecycle throws
     * because the property is lateinit.
     */
    open lateinit var mViewBinding: VB

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: bars are styled first, then the binding is set, so
        // getStatusBarInsetView overrides can read mViewBinding. onActivityCreated comes last, so
        // subclasses see the binding, the page entry and the back handler already in place.
        super.onCreate(savedInstanceState)
        setupWindowBars()
        setContentViewWithBinding()
        applyStatusBarInset()
        initPageStateListener()
        addPageManager()
        initBackPressHandler()
        onActivityCreated(savedInstanceState)
    }

    open fun initPageStateListener() {}

    open fun addPageManager() {
        // Each created page pushes its own entry, which finish or onDestroy later finds again by
        // comparing activity with this.
        PageManager.stack.add(PageEntry().also {
            it.activity = this
        })
    }

    open fun setupWindowBars() {
        // The when covers both enum values, and the chosen font colour is applied before
        // setupStatusBar.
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

    open fun onBackPressedCustom(): Boolean {
        return false
    }

    open fun getStatusBarInsetView(): View? = null


    /**
     * Runs once per onCreate and adds the status bar height to the view's existing top padding;
     * for example, a top padding of 8px with a 63px bar becomes 71px.
     */
    private fun applyStatusBarInset() {
        getStatusBarInsetView()?.apply {
            // 状态栏高度只读取一次并缓存
            var statusBarHeight = StatusBarHelper.statusBarFlag
            // A cached value of zero or less triggers the system dimension lookup. Because a
            // failed lookup stores 0, the lookup is tried again on later pages.
            if (statusBarHeight <= 0) {
                statusBarHeight = try {
                    val identifier = this@BaseActivity.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (identifier > 0) {
                        this@BaseActivity.resources.getDimensionPixelSize(identifier)
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    0
                }
                StatusBarHelper.statusBarFlag = statusBarHeight
            }
            setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
            if (this is ViewGroup) {
                // Turning off clipping lets a ViewGroup's children draw into the padded strip
                // under the status bar instead of being cut off at the padding.
                clipToPadding = false
            }
        }
    }

    private fun initBackPressHandler() {
        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (onBackPressedCustom()) return
                // Disabling the callback while re-dispatching lets the dispatcher fall through to
                // other callbacks or the default back behaviour. Left enabled, the dispatcher
                // would call this callback again and recurse. It is re-enabled afterwards so later
                // presses reach onBackPressedCustom.
                isEnabled = false
                this@BaseActivity.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }

    abstract fun onActivityCreated(savedInstanceState: Bundle?)

    private fun setContentViewWithBinding() {
        mViewBinding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(mViewBinding.root)
    }


    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        // Returns 375 only when the screen size class is below LARGE and the smallest width is
        // under 600dp. For example, a NORMAL phone with a smallest width of 411 gets 375, while a
        // screen with a smallest width of 600 gets 600.
        return if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE
            && resources.configuration.smallestScreenWidthDp < 600
        ) {
            375f
        } else 600f
    }

    fun showLoading(loadingMsg:String = "") {
        mLoadingDelegate.showLoading(loadingMsg)
    }

    fun dismissLoading() {
        mLoadingDelegate.dismissLoading()
    }

    override fun finish() {
        // Finds this page's entry by identity and drops it; if no entry matches, nothing is
        // removed.
        PageManager.stack.firstOrNull { (it as PageEntry).activity == this }
            ?.let { PageManager.stack.remove(it) }
        mLoadingDelegate.release()
        super.finish()
    }

    /** A page destroyed without finish, as on recreation, leaves the stack here. */
    override fun onDestroy() {
        // When finish has already removed the entry, firstOrNull returns null and the removal is
        // skipped.
        PageManager.stack.firstOrNull { (it as PageEntry).activity == this }
            ?.let { PageManager.stack.remove(it) }
        super.onDestroy()
    }


    /**
     * Reified T supplies the target class at the call site, and any result is delivered to
     * onPageReturnWithCallBack. Arguments are passed only when params is non-empty.
     */
    inline fun <reified T : Activity> startActivityWithCallBack(
        params: Array<out Pair<String, Any?>>,
        flag: Int = 0
    ) {
        val callback = ActivityResultCallback<ActivityResult> { onPageReturnWithCallBack(it) }
        val requester = ActivityStarter(this)
        if (params.isNotEmpty()) {
            // 参数按 key、value 依次展开
            val args = ArrayList<Any?>()
            for (pair in params) {
                // Pairs are flattened in order, so arrayOf("id" to 3, "name" to "a") becomes the
                // varargs "id", 3, "name", "a".
                args.add(pair.first)
                args.add(pair.second)
            }
            requester.putArgs(*args.toTypedArray())
        }
        if (flag != 0) {
            requester.a = flag
        }
        requester.roleValue = callback
        requester.start(T::class.java, requester.c as Bundle?)
    }

    /**
     * Same argument and flag handling as startActivityWithCallBack, but it starts the fragment
     * class T and passes no bundle.
     */
    inline fun <reified T : Fragment> startFragmentWithCallBack(
        params: Array<out Pair<String, Any?>>,
        flag: Int = 0
    ) {
        val callback = ActivityResultCallback<ActivityResult> { onPageReturnWithCallBack(it) }
        val requester = ActivityStarter(this)
        if (params.isNotEmpty()) {
            // 参数按 key、value 依次展开
            val args = ArrayList<Any?>()
            for (pair in params) {
                args.add(pair.first)
                args.add(pair.second)
            }
            requester.putArgs(*args.toTypedArray())
        }
        if (flag != 0) {
            requester.a = flag
        }
        requester.roleValue = callback
        requester.startFragment(T::class.java)
    }

    /**
     * Override this to handle results from either start helper; the default ignores them.
     */
    open fun onPageReturnWithCallBack(result: ActivityResult){

    }


}
