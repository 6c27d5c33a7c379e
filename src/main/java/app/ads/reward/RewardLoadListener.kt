/*
 * Adapts the Pangle rewarded-video load listener to the shared load callback. It passes the loaded
 * ad, or any error code and message, straight through.
 */
package app.ads.reward

import app.embedded.scheduler.SchedulerLoadCallback
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.ixvivan.advertising.core.LoadCallback

/** 激励视频加载回调 → [LoadCallback]：直接把实例交给统一流程，错误透传。 */
class RewardLoadListener(
    callback: SchedulerLoadCallback
) : TTAdNative.RewardVideoAdListener {

    /**
     * Typed as LoadCallback, so the scheduler callback is used only through that interface.
     */
    val callback: LoadCallback = callback

    /**
     * The ad is passed on unchanged.
     */
    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) = callback.onLoaded(ad)

    override fun onError(code: Int, errMsg: String) = callback.onError(code, errMsg)
}
