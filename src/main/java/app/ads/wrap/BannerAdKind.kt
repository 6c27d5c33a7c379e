/*
 * Loads and renders banner express ads through the ad SDK under the EmbeddedAdKind contract. load
 * sizes the request from the config, falling back to the screen width in dp, and sends results to
 * a NativeExpressLoadListener, which delivers the first ad of the returned list. render then
 * attaches dislike and interaction callbacks that both feed the same FeedAdCallback, and only
 * after that asks the ad to render. The loaded object comes back as Any, and every method casts it
 * to TTNativeExpressAd.
 */
package app.ads.wrap

import app.embedded.scheduler.AdConfig
import app.embedded.scheduler.FeedAdCallback
import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.feed.FeedDislikeCallback
import app.ads.sdk.AdRequest
import app.ads.sdk.AdSdk
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.AdInfo
import com.ixvivan.advertising.core.AdLoadCallbackHolder
import com.ixvivan.advertising.core.EmbeddedAdKind

/**
 * Banner 广告实现
 */
class BannerAdKind : EmbeddedAdKind {
    override val adType = AdGlobalCallBack.AdType.BANNER

    fun type(): AdGlobalCallBack.AdType = adType

    override fun toAdInfo(adObj: Any): AdInfo? {
        val ad = adObj as TTNativeExpressAd
        return ad.mediationManager?.showEcpm
    }

    override fun release(adObj: Any) {
        val ad = adObj as TTNativeExpressAd
        // Unlike the interstitial kind, release destroys the ad object itself rather than going
        // through its mediation manager.
        ad.destroy()
    }

    override fun load(app: Application, config: AdConfig, callback: AdLoadCallbackHolder) {
        val density = app.resources.displayMetrics.density
        // Width in pixels divided by density gives dp; for example, 1080 px at density 3.0 gives
        // 360.
        val screenWidth = app.resources.displayMetrics.widthPixels / density
        // A configured width of zero or less means the full screen width is used instead.
        val expressWidth = if (config.expressWidth > 0f) config.expressWidth else screenWidth
        // A configured height of zero or less becomes 0, so -1 is sent as 0.
        val expressHeight = if (config.expressHeight > 0f) config.expressHeight else 0f

        // 使用 SDK 内部的 TTAdLoadType.UNKNOWN
        val adLoadType = TTAdLoadType.UNKNOWN
        val request = AdRequest().apply {
            codeId = config.codeId
            adCount = 1
            supportDeepLink = true
            isAutoPlay = false
            mutePlay = false
            imageWidth = 640
            imageHeight = 320
            this.expressWidth = expressWidth
            this.expressHeight = expressHeight
            mediaExtra = null
            userId = "defaultUser"
            orientation = 2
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
        sdkAdNative.loadBannerExpressAd(request, NativeExpressLoadListener(callback))
    }

    override fun isReady(adObj: Any): Boolean {
        val ad = adObj as TTNativeExpressAd
        return true
    }

    override fun render(adObj: Any, activity: FragmentActivity, container: FrameLayout, callback: FeedAdCallback) {
        val ad = adObj as TTNativeExpressAd
        // Both listeners are attached before render() so that render results reach the callback.
        ad.setDislikeCallback(activity, FeedDislikeCallback(callback))
        ad.setExpressInteractionListener(ExpressInteractionCallback(callback, ad))
        ad.render()
    }
}
