/*
 * Receives a splash ad's show, click and close events and reports them to the global ad callback
 * and the hosting activity. The finished and shown flags and the continuation are shared with
 * SplashTimeoutTask. Both this listener's close handler and that task end the pending show through
 * AdSplashActivity.completeShowOf.
 */
package app.ads.splash

import android.os.Handler
import app.ads.sdk.Logger2 as Logger
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.topon.splash.AdSplashActivity
import com.ixvivan.advertising.topon.splash.SplashShowResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import registry.AdRegistry

/** 开屏展示监听：转发展示、点击、关闭事件，关闭时完结本次展示结果。 */
class SplashEventListener(
    val codeId: String,
    val finished: Ref.BooleanRef,
    val shown: Ref.BooleanRef,
    val onShown: (CSJSplashAd) -> Unit,
    val activity: AdSplashActivity<*, *>,
    val handler: Handler,
    val continuation: CancellableContinuation<SplashShowResult>,
) : CSJSplashAd.SplashAdListener {

    override fun onSplashAdShow(ad: CSJSplashAd) {
        Logger.info("SPLASH_TRACE 库·onSplashAdShow 回调 codeId=$codeId finished=${finished.element} shown=${shown.element}")
        // 仅在尚未完结且尚未展示时生效，标记为已展示
        if (!finished.element && !shown.element) {
            shown.element = true
            Logger.info("SPLASH_TRACE 库·onSplashAdShow 生效(视为展示成功) codeId=$codeId")
            AdRegistry.adCallback?.onAdShow(
                AdGlobalCallBack.AdType.SPLASH,
                codeId,
                ad.mediationManager?.showEcpm
            )
            onShown(ad)
            activity.onAdShown(ad)
        }
    }

    override fun onSplashAdClick(ad: CSJSplashAd) {
        // Clicks are not gated by shown or finished, so every click is forwarded.
        Logger.info("SPLASH_TRACE 库·onSplashAdClick(用户点击) codeId=$codeId shown=${shown.element}")
        AdRegistry.adCallback?.onAdClick(
            AdGlobalCallBack.AdType.SPLASH,
            codeId
        )
        activity.onAdClicked(ad)
    }

    override fun onSplashAdClose(ad: CSJSplashAd, closeCode: Int) {
        Logger.info("SPLASH_TRACE 库·onSplashAdClose codeId=$codeId closeCode=$closeCode shown=${shown.element}")

        // The activity's current ad is cleared before the close is reported.
        activity.currentAd = null

        AdRegistry.adCallback?.onAdClose(
            AdGlobalCallBack.AdType.SPLASH,
            codeId
        )

        // The result depends on whether a show callback took effect. Closing after a show gives
        // ShownSplashResult. Closing before any show gives NotShownSplashResult with
        // closed_without_show.
        AdSplashActivity.completeShowOf(
            finished, handler, codeId, shown, continuation,
            if (shown.element) ShownSplashResult
            else NotShownSplashResult("closed_without_show")
        )
    }
}
