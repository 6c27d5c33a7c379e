package app.market

import android.app.Activity
import android.os.Build
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.f
import com.gyf.immersionbar.j_2
import com.ixvivan.common.utils.MyLog

object StatusBarHelper {
    private var statusBarFlag = 0

    /**
     * 为给定的 Activity/Fragment 配置并应用状态栏参数。
     *
     * @param owner 必须是 Activity 或 Fragment 的实例。
     */
    fun setupStatusBar(owner: Any) {
        // Every failure is logged rather than thrown, and the status bar then stays unchanged.
        try {
            // 根据 owner 类型获取对应的 f 实例，支持 Activity/Fragment
            val immersionBar = when (owner) {
                is Activity -> f.k(owner) // 为 Activity 设置状态栏
                is Fragment -> { // 为 Fragment 设置状态栏，实例缓存在子 FragmentManager 中
                    val retriever = j_2.a
                    if (owner.activity == null) {
                        // This is thrown early on purpose and logged by the catch below.
                        throw NullPointerException("fragment.getActivity() is null")
                    }
                    if (owner is DialogFragment && owner.dialog == null) {
                        throw NullPointerException("fragment.getDialog() is null")
                    }
                    // The identity hash makes the tag unique per fragment instance, so each
                    // fragment gets its own cached child fragment.
                    val tag = retriever.a + owner.javaClass.name + System.identityHashCode(owner) + ".tag.notOnly."
                    val requestFragment = retriever.a(owner.childFragmentManager, tag)
                    // The value is created on the first call and reused on later calls for the
                    // same fragment.
                    if (requestFragment.c == null) {
                        requestFragment.c = E2.e(owner)
                    }
                    requestFragment.c.b_4 as f
                }
                else -> {
                    MyLog.error(IllegalArgumentException("StatusBarUtils: Unsupported owner type: ${owner.javaClass.simpleName}"))
                    return
                }
            }

            immersionBar.h.apply {
                a = -1
                e = true
            }
            // Devices below API 26 that are not MIUI 6 or later get 0.2. All others get 0.
            if (!OSUtils.isMIUI6Later() && Build.VERSION.SDK_INT < 26) {
                immersionBar.h.c = 0.2f
            } else {
                immersionBar.h.c = 0.0f
            }

            // 提交变更
            immersionBar.e()
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    /**
     * 设置深色状态栏字体（用于浅色背景）
     */
    fun setDarkFont(immersionBar: f) {
        try {
            immersionBar.i(true)
            // The font change only takes effect after this commit.
            immersionBar.e() // 提交变更
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }

    /**
     * 设置浅色状态栏字体（用于深色背景）
     */
    fun setLightFont(immersionBar: f) {
        try {
            immersionBar.i(false)
            immersionBar.e() // 提交变更
        } catch (e: Exception) {
            MyLog.error(e)
        }
    }
}
