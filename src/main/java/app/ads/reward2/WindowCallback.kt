/*
 * Wraps a window callback so touches reach the idle-ad manager first.
 */
package app.ads.reward2

import android.view.MotionEvent
import android.view.Window
import admanager.XHIdleAdManager

/**
 * 包装页面的 Window.Callback：每次触摸都重新开始空闲计时，其余事件原样交给 delegate。
 */
class WindowCallback(
    @JvmField val delegate: Window.Callback,
    private val manager: XHIdleAdManager
) : Window.Callback by delegate {
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Runs before dispatch, so the countdown restarts even if the delegate consumes the touch;
        // scheduleAd does nothing while an idle ad shows.
        manager.scheduleAd()
        return delegate.dispatchTouchEvent(event)
    }
}
