/*
 * Runs when the splash show time limit is reached. It ends the pending show through
 * AdSplashActivity.completeShowOf with the same finished and shown flags that SplashEventListener
 * uses.
 */
package app.ads.splash

import android.os.Handler
import app.ads.sdk.Logger2 as Logger
import com.ixvivan.advertising.topon.splash.AdSplashActivity
import com.ixvivan.advertising.topon.splash.SplashShowResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/** 展示超时到点：按是否已展示完结本次展示结果。 */
class SplashTimeoutTask(
    val codeId: String,
    val shown: Ref.BooleanRef,
    val finished: Ref.BooleanRef,
    val handler: Handler,
    val continuation: CancellableContinuation<SplashShowResult>,
) : Runnable {
    override fun run() {
        Logger.info("SPLASH_TRACE 库·展示超时到点 codeId=$codeId shown=${shown.element}")
        // A timeout after the ad was shown still yields ShownSplashResult. Only a timeout before
        // any show yields show_timeout.
        AdSplashActivity.completeShowOf(
            finished, handler, codeId, shown, continuation,
            if (shown.element) ShownSplashResult
            else NotShownSplashResult("show_timeout")
        )
    }
}
