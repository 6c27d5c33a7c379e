/*
 * Loads, checks, shows and releases full-screen video ads through the ad SDK under the
 * FullscreenAdKind contract. load builds a one-ad express request from the config and sends
 * results to a FullscreenLoadListener that wraps the scheduler callback. The loaded object then
 * comes back as Any to isReady, show, toAdInfo and release. Each of these casts it to
 * TTFullScreenVideoAd, so any other object throws ClassCastException. show registers the
 * interaction listener before it starts playback, so the callback is in place when the ad plays.
 */
package app.ads.fullscreen

import app.embedded.scheduler.AdConfig
import app.embedded.scheduler.FullscreenInteractionCallback
import app.embedded.scheduler.SchedulerLoadCallback
import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.ads.sdk.AdRequest
import app.ads.sdk.AdSdk
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.AdInfo
import com.ixvivan.advertising.core.FullscreenAdKind

/**
 * 全屏视频(插屏)广告实现
 */
class InterstitialAdKind : FullscreenAdKind {
    override val adType = AdGlobalCallBack.AdType.INTERSTITIAL

    /**
     * Show timeout of 30 seconds, returned by timeoutMs.
     */
    @JvmField
    val timeoutMillis = 30000L

    fun type(): AdGlobalCallBack.AdType = adType

    override fun toAdInfo(adObj: Any): AdInfo? {
        // Returns null when the ad has no mediation manager; otherwise the manager's showEcpm
        // value is used as the AdInfo.
        val ad = adObj as TTFullScreenVideoAd
        return ad.mediationManager?.showEcpm
    }

    override fun release(adObj: Any) {
        val ad = adObj as TTFullScreenVideoAd
        // The ad is destroyed only through its mediation manager; when that manager is null,
        // nothing is destroyed.
        ad.mediationManager?.destroy()
    }

    override fun load(app: Application, config: AdConfig, callback: SchedulerLoadCallback) {
        // 使用 SDK 内部的 TTAdLoadType.UNKNOWN
        val adLoadType = TTAdLoadType.UNKNOWN
        // Requests exactly one express ad. Only codeId and orientation come from the config; every
        // other field is fixed.
        val request = AdRequest().apply {
            codeId = config.codeId
            adCount = 1
            supportDeepLink = true
            isAutoPlay = false
            mutePlay = false
            imageWidth = 640
            imageHeight = 320
            expressWidth = 0.0f
            expressHeight = 0.0f
            mediaExtra = null
            userId = "defaultUser"
            orientation = config.orientation
            nativeAdType = 0
            isExpress = true
            rewardName = null
            durationSlotType = 0
            extraParams = null
            adId = null
            creativeId = null
            ext = null
            rewardAmount = 0
            bidAdm = null
            abTestIds = null
            this.adLoadType = adLoadType
            primeSlotId = null
            loadSeq = 0
            userData = null
        }
        // A new native loader is created from the application on each load call.
        val sdkAdNative = AdSdk.instance.getAdManager().createAdNative(app)
        sdkAdNative.loadFullScreenVideoAd(request, FullscreenLoadListener(callback))
    }

    override val timeoutMs: Long get() = timeoutMillis

    override fun isReady(adObj: Any): Boolean {
        val ad = adObj as TTFullScreenVideoAd
        val mediationManager = ad.mediationManager
        // Both conditions must hold: an ad without a mediation manager is never ready.
        return mediationManager != null && mediationManager.isReady
    }

    override fun show(adObj: Any, activity: FragmentActivity, callback: FullscreenInteractionCallback) {
        val ad = adObj as TTFullScreenVideoAd
        ad.setFullScreenVideoAdInteractionListener(FullscreenInteractionListener(callback))
        ad.showFullScreenVideoAd(activity)
    }
}
