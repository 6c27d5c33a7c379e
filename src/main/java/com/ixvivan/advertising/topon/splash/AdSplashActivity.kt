/*
 * Base activity that loads and shows a CSJ splash ad inside splashAdContainer, turning
 * callback-driven SDK steps into suspend calls. loadSplashAd waits up to two seconds for the
 * container to have a non-zero size, falls back to the screen size, and then asks SplashAdLoader
 * for an ad. showAd adds the ad's view and suspends until completeShowOf resumes it, and its
 * finished flag lets only the first outcome through. cleanupAds destroys the ads collected by
 * showAd.
 */
package com.ixvivan.advertising.topon.splash

import app.ads.sdk.Logger2
import app.ads.splash.ContainerLayoutListener
import app.ads.splash.NotShownSplashResult
import app.ads.splash.SplashAdLoader
import app.ads.splash.SplashEventListener
import app.ads.splash.SplashTimeoutTask
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.galnolin.xinli.R
import com.ixvivan.common.base.BaseVmActivity
import com.ixvivan.common.base.BaseViewModel
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

abstract class AdSplashActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVmActivity<VB, VM>() {

    val adContainer by lazy { findViewById<FrameLayout>(R.id.splashAdContainer) }

    /**
     * Only showAd adds to this list and only cleanupAds empties it, so ads pile up across shows
     * until cleanup runs.
     */
    private val activeAds = mutableListOf<CSJSplashAd>() // 保存活动广告
    var currentAd: CSJSplashAd? = null

    /**
     * 等容器非 0 尺寸一次，避免渲染就是 0
     */
    private suspend fun awaitContainerNonZeroSize() {
        if (adContainer.width > 0 && adContainer.height > 0) return
        // If no layout gives a size within 2000 ms, the timeout returns null quietly and
        // awaitContainerSize uses the screen size instead.
        withTimeoutOrNull(2000L) {
            suspendCancellableCoroutine<Unit> { cont ->
                val listener = ContainerLayoutListener(this@AdSplashActivity,cont)
                adContainer.viewTreeObserver.addOnGlobalLayoutListener(
                    listener
                )
                // Cancellation, including the withTimeoutOrNull expiry, removes the listener so it
                // does not stay attached to the view tree.
                cont.invokeOnCancellation { removeLayoutListener(listener) }
            }
        }
    }

    fun removeLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        // The isAlive check is needed because removing a listener from a ViewTreeObserver that is
        // no longer alive throws.
        adContainer.viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(listener)
    }

    /**
     * 拿到容器实际像素宽高；拿不到用屏幕兜底
     */
    private suspend fun awaitContainerSize(): Pair<Int, Int> {
        awaitContainerNonZeroSize()
        return if (adContainer.width > 0 && adContainer.height > 0) {
            Pair(adContainer.width, adContainer.height)
        } else {
            QMUIDisplayHelper.getScreenWidth(this) to QMUIDisplayHelper.getScreenHeight(this)
        }
    }

    /**
     * 外部用：按容器尺寸加载开屏广告
     */
    suspend fun loadSplashAd(adCode: String): SplashLoadResult {
        val (w, h) = awaitContainerSize()
        // The same defaultShowTimeout value, 7000 ms unless overridden, bounds the load as well as
        // the show.
        return SplashAdLoader.load(
            context = applicationContext,
            adCode = adCode,
            widthPx = w,
            heightPx = h,
            timeoutMs = defaultShowTimeout()
        )
    }

    open fun defaultShowTimeout(): Int = 7_000

    // 供子类覆写的回调
    open fun onAdLoaded(ad: CSJSplashAd?) {}
    open fun onAdShown(ad: CSJSplashAd?) {}
    open fun onAdClicked(ad: CSJSplashAd?) {}

    suspend fun showAd(
        ad: CSJSplashAd,
        codeId: String,
        showTimeoutMs: Long = defaultShowTimeout().toLong(),
        onShown: (CSJSplashAd) -> Unit = {}
    ): SplashShowResult = suspendCancellableCoroutine { cont ->
        currentAd = ad
        activeAds += ad
        // shown and finished are mutable flags shared by the timeout task, the SDK listener and
        // completeShowOf, so all of them see one completion state.
        val shown = Ref.BooleanRef()
        val finished = Ref.BooleanRef()
        val mainHandler = Handler(Looper.getMainLooper())

        Logger2.log("SPLASH_TRACE 库·showAd 挂起开始 codeId=$codeId timeout=${showTimeoutMs}ms")

        // Cancelling the caller clears currentAd and drops the pending timeout task, but the ad
        // stays in activeAds until cleanupAds.
        cont.invokeOnCancellation {
            currentAd = null
            mainHandler.removeCallbacksAndMessages(null)
        }
        mainHandler.postDelayed(SplashTimeoutTask(codeId,shown,finished,mainHandler, cont), showTimeoutMs)

        ad.setSplashAdListener(
            SplashEventListener(
                codeId,finished,
                shown,
                onShown,
                this,
                mainHandler,
                cont))

        // When splashView is null, the show ends at once with
        // NotShownSplashResult("splash_view_null") instead of waiting for the timeout.
        ad.splashView?.let { adContainer.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)) }
            ?: run {
                completeShowOf(finished,
                    mainHandler,
                    codeId,
                    shown,
                    cont,
                    NotShownSplashResult("splash_view_null"))
            }
    }

    companion object {
        fun completeShowOf(
            finished: Ref.BooleanRef,
            mainHandler: Handler,
            codeId: String,
            shown: Ref.BooleanRef,
            cont: CancellableContinuation<SplashShowResult>,
            result: SplashShowResult
        ) {
            // Whichever caller arrives first sets finished, and later calls return here without
            // touching the handler or the continuation.
            if (finished.element) return
            finished.element = true
            mainHandler.removeCallbacksAndMessages(null)
            Logger2.log("SPLASH_TRACE 库·showAd 返回 codeId=$codeId result=$result shown=${shown.element}")
            if (cont.isActive) cont.resume(result)
        }
    }

    /**
     * 清理所有广告实例和容器
     */
    fun cleanupAds(shouldRemoveAllViews: Boolean = false) {
        // 销毁所有广告 SDK 实例
        activeAds.forEach { it.mediationManager?.destroy() }
        activeAds.clear()

        // 移除所有可能留在容器里的 View
        if (shouldRemoveAllViews) {
            // Views are removed only on request, so by default they stay in the container after
            // their ads are destroyed.
            adContainer.removeAllViews()
        }

        currentAd = null
    }
}
