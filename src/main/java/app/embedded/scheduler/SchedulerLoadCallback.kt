/*
 * Receives a FullscreenAdScheduler's preload result. Both paths clear the loading flag and cancel
 * loadTimeoutTask first, so the timeout cannot fire for a load that has already ended. On success
 * the ad is stored in readyCache with its load time, then waiting requests are served and the
 * cache is refilled. On failure the code and message go to rejectWaiting.
 */
package app.embedded.scheduler

import app.ads.sdk.Logger2
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.ixvivan.advertising.core.FullscreenAdScheduler
import com.ixvivan.advertising.core.LoadCallback

class SchedulerLoadCallback(scheduler: FullscreenAdScheduler) : LoadCallback {
    @JvmField val scheduler: FullscreenAdScheduler = scheduler

    override fun onLoaded(ad: TTClientBidding) {
        with(scheduler) {
            loading = false
            handler.removeCallbacks(loadTimeoutTask)
            readyCache.add(CachedAd(ad, System.currentTimeMillis()))
            val adInfo = kind.toAdInfo(ad)
            val adType = kind.adType
            val info = describeAdInfo(adInfo)
            val cacheSize = readyCache.size
            val codeId = config.codeId
            Logger2.logDebug(
                "FullscreenAdScheduler(${adType}): 加载成功入缓存 $info，当前缓存量: $cacheSize/${maxCacheSize} codeId=$codeId"
            )
            // tryDispatch runs before fillCache, so a waiting request is offered the new ad before
            // another load is considered.
            tryDispatch()
            fillCache()
        }
    }

    override fun onError(code: Int, msg: String) {
        with(scheduler) {
            loading = false
            handler.removeCallbacks(loadTimeoutTask)
            val adType = kind.adType
            val codeId = config.codeId
            Logger2.logError(
                "FullscreenAdScheduler(${adType}): 预加载失败 -> $msg codeId=$codeId"
            )
            rejectWaiting(code, msg)
        }
    }
}
