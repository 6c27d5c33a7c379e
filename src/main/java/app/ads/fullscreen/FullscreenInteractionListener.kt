/*
 * Adapts the SDK's full-screen video listener to the scheduler's callback; only the five events
 * overridden here reach it.
 */
package app.ads.fullscreen

import app.embedded.scheduler.FullscreenInteractionCallback
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * 全屏视频交互回调 → [FullscreenInteractionCallback]，逐个事件原样转发。
 */
class FullscreenInteractionListener(
    val callback: FullscreenInteractionCallback
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    override fun onAdShow() = callback.onAdShow()

    /**
     * The SDK's video-bar click is reported as a generic ad click.
     */
    override fun onAdVideoBarClick() = callback.onAdClick()

    override fun onVideoComplete() = callback.onVideoComplete()

    override fun onSkippedVideo() = callback.onSkippedVideo()

    override fun onAdClose() = callback.onAdClose()
}
