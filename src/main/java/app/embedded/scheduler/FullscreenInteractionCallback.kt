/*
 * Relays one full-screen ad's events to the delegate callback and to AdRegistry.adCallback, and
 * logs each with the scheduler's ad type and codeId. The closed and shown flags are Ref.BooleanRef
 * objects passed in, so the code that builds this callback can read them. Once closed is set,
 * every later event is dropped. onAdClose ends the flow: it releases the ad through scheduler.kind
 * and resumes the continuation, letting the suspended coroutine go on.
 */
package app.embedded.scheduler

import android.os.Bundle
import app.ads.callback.AdFullScreenCallback
import app.ads.sdk.Logger2
import registry.AdRegistry
import com.ixvivan.advertising.core.FullscreenAdScheduler
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class FullscreenInteractionCallback(
    @JvmField val closed: Ref.BooleanRef,
    @JvmField val shown: Ref.BooleanRef,
    @JvmField val scheduler: FullscreenAdScheduler,
    @JvmField val ad: Any,
    @JvmField val delegate: AdFullScreenCallback,
    @JvmField val continuation: CancellableContinuation<Unit>
) : AdFullScreenCallback() {

    override fun onAdShow() {
        // Events after close are ignored, so nothing reaches the delegate for an ad that has
        // already been released.
        if (closed.element) return
        // This is the only place that sets shown, marking that the ad was actually displayed.
        shown.element = true
        val kind = scheduler.kind
        val info = kind.toAdInfo(ad)
        val adType = kind.adType
        val desc = scheduler.describeAdInfo(info)
        val codeId = scheduler.config.codeId
        Logger2.logDebug("FullscreenAdScheduler($adType): onAdShow $desc codeId=$codeId")
        delegate.onAdShow()
        // Only this event hands the AdInfo to the registry; the other events pass just the ad type
        // and codeId.
        AdRegistry.adCallback?.onAdShow(kind.adType, codeId, info)
    }

    override fun onAdClick() {
        if (closed.element) return
        val adType = scheduler.kind.adType
        val codeId = scheduler.config.codeId
        Logger2.logDebug("FullscreenAdScheduler($adType): onAdClick codeId=$codeId")
        delegate.onAdClick()
        AdRegistry.adCallback?.let {
            scheduler.kind.toAdInfo(ad)
            it.onAdClick(adType, codeId)
        }
    }

    override fun onSkippedVideo() {
        if (closed.element) return
        val adType = scheduler.kind.adType
        val codeId = scheduler.config.codeId
        Logger2.logDebug("FullscreenAdScheduler($adType): onSkip codeId=$codeId")
        delegate.onSkippedVideo()
    }

    override fun onVideoComplete() {
        if (closed.element) return
        val adType = scheduler.kind.adType
        val codeId = scheduler.config.codeId
        Logger2.logDebug("FullscreenAdScheduler($adType): onVideoComplete codeId=$codeId")
        delegate.onVideoComplete()
        AdRegistry.adCallback?.let {
            scheduler.kind.toAdInfo(ad)
            it.onAdVideoComplete(adType, codeId)
        }
    }

    override fun onVideoError() {
        if (closed.element) return
        val adType = scheduler.kind.adType
        val codeId = scheduler.config.codeId
        Logger2.logError("FullscreenAdScheduler($adType): onVideoError codeId=$codeId")
        // A video error is reported to the registry as onAdVideoComplete, the same as a completed video.
        delegate.onVideoError()
        AdRegistry.adCallback?.let {
            scheduler.kind.toAdInfo(ad)
            it.onAdVideoComplete(adType, codeId)
        }
    }

    override fun onRewardArrived(reward: Boolean, rewardType: Int, extra: Bundle?) {
        // The reward validity flag is forwarded as given, and the registry's onAdReward is called
        // whether it is true or false.
        if (closed.element) return
        val adType = scheduler.kind.adType
        val codeId = scheduler.config.codeId
        Logger2.logDebug(
            "FullscreenAdScheduler($adType): onRewardArrived isValid=$reward type=$rewardType codeId=$codeId"
        )
        delegate.onRewardArrived(reward, rewardType, extra)
        AdRegistry.adCallback?.let {
            scheduler.kind.toAdInfo(ad)
            it.onAdReward(adType, codeId)
        }
    }

    override fun onAdClose() {
        if (closed.element) return
        // The flag is set before forwarding, so a second close, or any event raised while the
        // delegate handles this one, is dropped.
        closed.element = true
        val kind = scheduler.kind
        val adType = kind.adType
        val codeId = scheduler.config.codeId
        Logger2.logDebug("FullscreenAdScheduler($adType): onAdClose codeId=$codeId")
        delegate.onAdClose()
        AdRegistry.adCallback?.let {
            kind.toAdInfo(ad)
            it.onAdClose(adType, codeId)
        }
        kind.release(ad)
        // The isActive check skips the resume when the coroutine was cancelled or has already been
        // resumed.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
