/*
 * Applies ImmersionBar navigation-bar settings to an Activity or Fragment and switches status-bar
 * icons between dark and light, logging any failure through MyLog instead of throwing.
 * setupStatusBar changes barParams first and then calls init. Settings only take effect on init,
 * so that order must hold. setDarkFont and setLightFont take an already-created ImmersionBar and
 * call init again after changing the font.
 */
package app.market

import android.app.Activity
import android.os.Build
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import com.ixvivan.common.utils.MyLog

object StatusBarHelper {
    var statusBarFlag = 0

    /**
     * 为给定的 Activity/Fragment 配置并应用状态栏参数。
     *
     * @param owner 必须是 Activity 或 Fragment 的实例。
     */
    fun setupStatusBar(owner: Any) {
        try {
            // 根据 owner 类型获取对应的 ImmersionBar 实例，支持 Activity/Fragment
            val immersionBar = when (owner) {
                is Activity -> ImmersionBar.with(owner) // 为 Activity 设置状态栏
                is Fragment -> ImmersionBar.with(owner) // 为 Fragment 设置状态栏，实例缓存在子 FragmentManager 中
                else -> {
                    // Any other owner is logged and ignored. A DialogFragment is accepted through
                    // the Fragment branch because it subclasses Fragment.
                    MyLog.error(IllegalArgumentException("StatusBarUtils: Unsupported owner type: ${owner.javaClass.simpleName}"))
                    return
                }
            }

            immersionBar.barParams.apply {
                navigationBarColor = -1
                navigationBarDarkIcon = true
            }
            // Alpha 0.2 applies only when the system is not MIUI 6 or later and the API level is
            // below 26; for example, Android 7 off MIUI gets 0.2, while any Android 8 device gets
            // 0.0.
            if (!OSUtils.isMIUI6Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                immersionBar.barParams.navigationBarAlpha = 0.2f
            } else {
                immersionBar.barParams.navigationBarAlpha = 0.0f
            }

            // 提交变更
            immersionBar.init()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    /**
     * 设置深色状态栏字体（用于浅色背景）
     */
    fun setDarkFont(immersionBar: ImmersionBar) {
        try {
            // The font change is only recorded here; the following init call applies it.
            immersionBar.statusBarDarkFont(true)
            immersionBar.init() // 提交变更
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    /**
     * 设置浅色状态栏字体（用于深色背景）
     */
    fun setLightFont(immersionBar: ImmersionBar) {
        try {
            immersionBar.statusBarDarkFont(false)
            immersionBar.init() // 提交变更
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }
}
