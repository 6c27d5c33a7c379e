/*
 * Turns the callback-based splash load into one suspending call: it builds an AdRequest in pixels
 * and dp, then resumes with a success or failure result from whichever listener method fires
 * first.
 */
package app.ads.splash

import android.content.Context
import app.ads.sdk.AdRequest
import app.ads.sdk.AdSdk
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.ixvivan.advertising.topon.splash.SplashLoadResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 穿山甲开屏广告加载：按给定像素尺寸请求，超时由 SDK 按 timeoutMs 回调失败。
 */
object SplashAdLoader {

    suspend fun load(
        context: Context,
        adCode: String,
        widthPx: Int,
        heightPx: Int,
        timeoutMs: Int
    ): SplashLoadResult = suspendCancellableCoroutine { cont ->
        val density = context.resources.displayMetrics.density
        val request = AdRequest().apply {
            codeId = adCode
            imageWidth = widthPx
            imageHeight = heightPx
            // The express size is in dp: at density 3.0 a 1080 by 2340 px container requests 360
            // by 780.
            expressWidth = widthPx / density
            expressHeight = heightPx / density
        }
        AdSdk.instance.getAdManager().createAdNative(context).loadSplashAd(request, object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(ad: CSJSplashAd) {
                // The isActive check stops a second resume, which would throw; cancelling the
                // coroutine does not stop the SDK request, whose late callback is then dropped.
                if (cont.isActive) cont.resume(SuccessSplashResult(ad))
            }

            override fun onSplashLoadFail(error: CSJAdError) {
                if (cont.isActive) cont.resume(FailedSplashResult(error.code, error.msg))
            }
        }, timeoutMs)
    }
}
