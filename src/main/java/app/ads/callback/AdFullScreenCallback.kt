/*
 * Each event defaults to a no-op, so subclasses override only what they need; reward arrival
 * carries validity, type and optional extras.
 */
package app.ads.callback

import android.os.Bundle

/**
 * 全屏广告（插屏、激励视频）的展示事件回调。
 */
abstract class AdFullScreenCallback {
    open fun onAdShow() {}
    open fun onAdClick() {}
    open fun onSkippedVideo() {}
    open fun onVideoComplete() {}
    open fun onVideoError() {}
    open fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {}
    open fun onAdClose() {}
    open fun onAdError(code: Int, errMsg: String) {}
}
