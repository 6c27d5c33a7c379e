/*
 * Checked on every layout pass; a pass with width or height still zero leaves the listener
 * attached for the next one.
 */
package app.ads.splash

import android.view.ViewTreeObserver
import com.ixvivan.advertising.topon.splash.AdSplashActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** 等开屏容器布局出非 0 尺寸后恢复协程并移除自己。 */
class ContainerLayoutListener(
    val activity: AdSplashActivity<*, *>,
    val continuation: CancellableContinuation<Unit>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (activity.adContainer.width > 0 && activity.adContainer.height > 0) {
            // Unregistering first stops later passes from resuming again, and isActive skips a
            // continuation already cancelled or resumed.
            activity.removeLayoutListener(this)
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
}
