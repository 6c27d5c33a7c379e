package app.util

import android.view.View
import app.ads.sdk.Logger2
import app.embedded.scheduler.AdLoaderHolder
import com.adsdk.core.AdSession
import com.adsdk.core.AdSessionHelper
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.core.FullscreenAdScheduler

class DispatchRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                (target as AdLoaderHolder).tryLoad()
            }
            1 -> {
                val scheduler = target as AdLoaderHolder
                if (scheduler.loading) {
                    scheduler.loading = false
                    val adType: AdGlobalCallBack.AdType = scheduler.kind.adType
                    val id = scheduler.config.codeId
                    Logger2.log(
                        "EmbeddedAdScheduler(" + adType
                                + ""
                                + id
                    )
                    scheduler.failPending(-1, "load timeout")
                }
            }
            2 -> {
                val scheduler = target as FullscreenAdScheduler
                if (scheduler.loading) {
                    scheduler.loading = false
                    val adType: AdGlobalCallBack.AdType = scheduler.kind.adType
                    val id = scheduler.config.codeId
                    Logger2.log(
                        "FullscreenAdScheduler(" + adType
                                + ""
                                + id
                    )
                    scheduler.rejectWaiting(-1, "load timeout")
                }
            }
            8 -> {
                (target as View).requestLayout()
            }
            14 -> {
                AdSessionHelper.restart(target as AdSession)
            }
        }
    }
}
