/*
 * Backs a profile screen whose click handlers open other pages, copy a support address, clear
 * caches, check for updates and send the user to an app store. Package info from the
 * PackageManager feeds both the version label and the update check, which compares a remote
 * version code with the installed one. Most login-gated handlers share one pattern: they launch on
 * the view lifecycle scope, skip login when a token exists, and otherwise show loading around
 * UserManager.ensureLogin, dismissing it in finally before acting on the result. The store-opening
 * loop appears twice, with different per-store URI rules, and stops at the first store that opens.
 */
package com.ixvivan.biz.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.dialog.DialogLauncher
import com.ixvivan.biz.util.AdSwitchHelper
import com.ixvivan.common.base.BaseVmFragment
import app.market.AppMarket as MarketInfo
import app.market.MarketRegistry
import app.ui.AboutUsFragment
import app.ui.PrivacySettingsFragment
import app.ads.sdk.AppUtils
import app.ads.sdk.Logger2
import viewmodel.OpenViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 我的页面 Fragment——提供版本展示、在线升级检查、应用商店评分、邮箱复制等功能。
 * 使用时覆写 [onLoginStateChanged] 响应登录状态变化、覆写 [createVersionView] 提供版本号展示视图。
 */
abstract class XHMineFragment<VB : ViewBinding, VM : OpenViewModel> : BaseVmFragment<VB, VM>() {

    /**
     * Subclasses that override this must call super, or they lose the binding lifecycle owner and
     * the version label set up here.
     */
    @CallSuper
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Only data-binding layouts have a lifecycleOwner. Setting it to viewLifecycleOwner lets
        // LiveData expressions in the layout update, and stop with the view rather than with the
        // fragment.
        if (mViewBinding is ViewDataBinding) {
            (mViewBinding as ViewDataBinding).lifecycleOwner = viewLifecycleOwner
        }
        showVersionName()
    }

    /** 创建版本号展示视图，返回的 TextView 会在初始化时注入当前应用版本号 */
    open fun createVersionView(): TextView {
        return TextView(requireContext())
    }

    /**
     * 登录状态变化回调
     */
    open fun onLoginStateChanged(isLogin: Boolean) {

    }

    /**
     * The lint warning about concatenated text is silenced. The label reads, for example,
     * "v1.2.3", or just "v" when versionName is null.
     */
    @SuppressLint("SetTextI18n")
    private fun showVersionName() {
        // createVersionView is called once per onFragmentCreated, so an override should return the
        // TextView that already sits in its layout.
        createVersionView().text = "v" + getPackageInfo().versionName.orEmpty()
    }

    /**
     * On NameNotFoundException this returns an empty PackageInfo, so callers see a null
     * versionName and packageName (handled with orEmpty) and a versionCode of 0.
     */
    private fun getPackageInfo(): PackageInfo {
        return try {
            // Flag 0 requests no extra sections; only basic fields such as versionName,
            // versionCode and packageName are read.
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            PackageInfo()
        }
    }

    /** 打开隐私设置页 */
    fun onClickProfile(view: View) {
        PrivacySettingsFragment.go(requireContext())
    }

    /**
     * 复制客服邮箱到剪切板
     */
    fun onClickCopyEmail(view: View) {
        // getSystemService can return null. The else branch then shows a failure toast and returns
        // before the final toast.
        val clipboardManager =
            ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)

        val clip = ClipData.newPlainText("label", "support@mail.example")
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clip)
            AppUtils.showToast("已复制到剪切板")
        } else {
            AppUtils.showToast("复制失败")
            return
        }
        // This message follows a successful copy only.
        AppUtils.showToast("已复制邮箱地址")
    }

    /**
     * 点击检查更新
     */
    fun onClickCheckUpdate(view: View) {

        try {
            val versionInfo = AdSwitchHelper.appConfig.versionInfo
            // Missing version info becomes "", and toInt throws NumberFormatException, which is
            // caught below. For example, a remote "12" against an installed 10 opens the dialog,
            // an equal "10" shows the up-to-date toast, and "abc" ends in the catch.
            if (((versionInfo?.versionCode ?: "").toInt()) > getPackageInfo().versionCode) {
                showUpdateDialog()
            } else {
                AppUtils.showToast("当前已是最新版本")
            }
        } catch (e: Exception) {
            // Any parse failure is logged and then treated the same as there being no newer
            // version.
            Logger2.log("线上versioncode.toInt转化异常 " + e.message)
            AppUtils.showToast("当前已是最新版本")
        }
    }

    /**
     *  点击修改个人信息
     */
    fun onClickUpdateUserInfo(view: View) {
        // The view lifecycle scope cancels this coroutine when the view is destroyed, so
        // navigation after the suspending login does not run on a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            if (UserManager.hasToken()) {
                UpdateUserInfoFragment.go(requireContext())
            } else {
                // Loading is shown only on the login path. The finally block dismisses it even if
                // ensureLogin throws or the coroutine is cancelled, and the exception still
                // propagates.
                showLoading()
                val result = try {
                    UserManager.ensureLogin()
                } finally {
                    dismissLoading()
                }
                if (result) {
                    UpdateUserInfoFragment.go(requireContext())
                }
            }
        }
    }

    /**
     * 点击订阅信息
     */
    fun onClickVip(view: View) {
        // This reports true without prompting when a token exists. Otherwise it passes the login
        // result through, so a failed login reaches the subclass as false.
        viewLifecycleOwner.lifecycleScope.launch {
            if (UserManager.hasToken()) {
                onLoginStateChanged(true)
            } else {
                showLoading()
                val result = try {
                    UserManager.ensureLogin()
                } finally {
                    dismissLoading()
                }
                onLoginStateChanged(result)
            }
        }
    }


    //点击投诉
    fun onClickComplaint(view: View) {
        VipComplaintFragment.go(requireContext())
    }

    /**
     * 打开关于我们页
     */
    fun onClickHelp(view: View) {
        AboutUsFragment.go(requireContext())
    }

    //点击清除缓存
    fun onClickClearCache(view: View) {
        // This uses the fragment's lifecycleScope rather than the view's, so clearing outlives
        // view recreation until the fragment is destroyed. The toast after withContext runs back
        // on the launching dispatcher.
        lifecycleScope.launch {
            // Recursive deletion runs on the IO dispatcher so the file work stays off the main
            // thread.
            withContext(Dispatchers.IO) {
                val cacheDir = requireContext().cacheDir
                File(cacheDir.absolutePath).let {
                    if (!it.exists()) it.mkdirs()
                    AppUtils.deleteRecursively(it)
                }

                // externalCacheDir is null when shared storage is unavailable. The fallback then
                // points at the internal cache, which this block processes a second time.
                val externalCacheDir = requireContext().externalCacheDir ?: requireContext().cacheDir
                File(externalCacheDir.absolutePath).let {
                    if (!it.exists()) it.mkdirs()
                    AppUtils.deleteRecursively(it)
                }
            }
            AppUtils.showToast("已清除")
        }
    }

    //点击评价
    fun onClickGoodReview(view: View) {
        // This is empty when the package lookup failed. An empty value differs from the context
        // package name and sends that store down the web URL branch below.
        val packageName = getPackageInfo().packageName.orEmpty()

        fun getAppMarketScheme(market: MarketInfo): String {
            return when (market.name) {
                "Google Play" -> "${market.scheme}details?id=$packageName&reviewId=0"
                "华为应用市场" -> "market://details?id=$packageName"
                "小米应用商店" -> "${market.scheme}details?id=$packageName"
                "应用宝" -> "${market.scheme}details?id=$packageName"
                "OPPO软件商店" -> "${market.scheme}details?id=$packageName&type=review"
                "vivo应用商店" -> "${market.scheme}details?id=$packageName#review"
                "荣耀应用市场" -> "market://details?id=$packageName"
                else -> "${market.scheme}details?id=$packageName" // 默认跳转详情页
            }
        }

        var marketOpened = false
        // Stores are tried in the order the registry returns them. The first one whose open call
        // returns true ends the loop, so at most one store is launched.
        for (market in MarketRegistry.getAvailableMarkets(requireContext(), "")) {
            // 小米商店在包名与当前应用不一致时直接打开详情链接
            val opened = if (market.packageName == "com.xiaomi.market" && packageName != requireContext().packageName) {
                MarketRegistry.openMarket(requireContext(), market.webUrl + packageName)
            } else {
                MarketRegistry.openMarketWithPackage(requireContext(), getAppMarketScheme(market), market.packageName)
            }
            if (opened) {
                marketOpened = true
                break
            }
        }
        // The toast appears only when every store failed to open or none was available.
        if (!marketOpened) {
            AppUtils.showToast("打开应用市场失败")
        }
    }

    /**
     * 点击帮助与反馈
     */
    fun onClickFeedback(view: View) {
        FeedBackFragment.go(requireContext())
    }

    fun onClickLogin(view: View) {
        // Unlike the other handlers, this always calls ensureLogin, even when a token already
        // exists, and only reports a failure.
        viewLifecycleOwner.lifecycleScope.launch {
            showLoading()
            val result = try {
                UserManager.ensureLogin()
            } finally {
                dismissLoading()
            }
            if (!result) {
                AppUtils.showToast("登录失败")
            }
        }
    }

    /**
     * 打开订单列表
     */
    fun onClickOrderList(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (UserManager.hasToken()) {
                OrderListFragment.go(requireContext())
            } else {
                showLoading()
                val result = try {
                    UserManager.ensureLogin()
                } finally {
                    dismissLoading()
                }
                if (result) {
                    OrderListFragment.go(requireContext())
                }
            }
        }
    }

    /**
     * The dialog block repeats the store loop with its own table. Compared with onClickGoodReview,
     * it adds one store using action=detail&package_name and has no review parameters, so update
     * links open detail pages.
     */
    private fun showUpdateDialog() {
        DialogLauncher(requireContext(), 1).show {
            val packageName = getPackageInfo().packageName.orEmpty()

            fun getAppMarketScheme(market: MarketInfo): String {
                return when (market.name) {
                    "百度手机助手" -> "${market.scheme}details?action=detail&package_name=$packageName"
                    "应用宝" -> "${market.scheme}details?id=$packageName"
                    "华为应用市场" -> "market://details?id=$packageName"
                    "荣耀应用市场" -> "market://details?id=$packageName"
                    else -> "${market.scheme}details?id=$packageName" // 默认跳转详情页
                }
            }

            var marketOpened = false
            for (market in MarketRegistry.getAvailableMarkets(requireContext(), "")) {
                // 小米商店在包名与当前应用不一致时直接打开详情链接
                val opened = if (market.packageName == "com.xiaomi.market" && packageName != requireContext().packageName) {
                    MarketRegistry.openMarket(requireContext(), market.webUrl + packageName)
                } else {
                    MarketRegistry.openMarketWithPackage(requireContext(), getAppMarketScheme(market), market.packageName)
                }
                if (opened) {
                    marketOpened = true
                    break
                }
            }
            if (!marketOpened) {
                AppUtils.showToast("打开应用市场失败")
            }
        }
    }
}
