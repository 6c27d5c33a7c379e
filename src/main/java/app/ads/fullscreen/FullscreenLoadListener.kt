/*
 * Adapts the SDK's full-screen video load listener to the app's LoadCallback. Each shown callback
 * forwards straight to it: a(ad) calls onLoaded with the ad, and onError passes the code and
 * message on unchanged.
 */
package app.ads.fullscreen

import app.embedded.scheduler.SchedulerLoadCallback
import com.byazt.yj.AdObject
import com.bytedance.sdk.openadsdk.TTAdNative
import com.ixvivan.advertising.core.LoadCallback

/**
 * 全屏广告加载监听器
 * 处理全屏视频广告的加载回调
 */
class FullscreenLoadListener(callback: SchedulerLoadCallback) : TTAdNative.FullScreenVideoAdListener {
    @JvmField
    val callback: LoadCallback = callback

    override fun a(ad: AdObject) {
        callback.onLoaded(ad)
    }

    override fun onError(code: Int, message: String) {
        callback.onError(code, message)
    }
}
