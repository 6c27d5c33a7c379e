package app.embedded.scheduler

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.base.NativeExpressAdForwarder

/**
 * 等待广告加载完成后渲染到 container 的请求。
 */
class PendingLoad(
    @JvmField val activity: FragmentActivity,
    @JvmField val container: FrameLayout,
    @JvmField val callback: NativeExpressAdForwarder,
)
