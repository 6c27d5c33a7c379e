/*
 * Describes the feed ad kind for the embedded ad flow. load builds a one-ad express request and
 * gets its result through FeedLoadListener. isReady, toAdInfo and release inspect or free the
 * loaded TTFeedAd. render attaches the dislike and render listeners and then renders. Every method
 * that takes Any casts it to TTFeedAd, so it must only be given ads loaded by this kind.
 */
package app.ads.feed

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.embedded.scheduler.AdConfig
import app.embedded.scheduler.FeedAdCallback
import app.ads.sdk.AdRequest
import app.ads.sdk.AdSdk
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.core.AdLoadCallbackHolder
import com.ixvivan.advertising.core.EmbeddedAdKind

/**
 * "信息流"这种广告的种类描述。
 * 同一份结构，只要把里面几个变量（广告类型 / 怎么请求 / 怎么拿价格与销毁 / 怎么展示）换成信息流的版本即可。
 */
class NativeFeedAdKind : EmbeddedAdKind {

    override val adType = AdGlobalCallBack.AdType.NATIVE

    override fun load(application: Application, config: AdConfig, callback: AdLoadCallbackHolder) {
        val density = application.resources.displayMetrics.density
        // The fallback width is the screen width in dp: widthPixels divided by density, for
        // example 1080 px at density 3.0 gives 360.
        val defaultWidth = application.resources.displayMetrics.widthPixels / density
        val width = if (config.expressWidth > 0) config.expressWidth else defaultWidth
        // A non-positive configured height is sent as 0f rather than a derived value.
        val height = if (config.expressHeight > 0) config.expressHeight else 0f

        // 2. 组装穿山甲请求参数
        val request = AdRequest().apply {
            codeId = config.codeId
            adCount = 1
            supportDeepLink = true
            supportIconStyle = false
            supportRenderControl = false
            imageWidth = 640
            imageHeight = 320
            expressWidth = width
            expressHeight = height
            mediaExtra = null
            userId = "defaultUser"
            orientation = 2
            slotType = 0
            isAutoPlay = true
            externalAbVid = null
            adLoadSeq = 0
            primeRit = null
            adId = null
            creativeId = null
            ext = null
            nativeAdType = 0
            bidAdm = null
            userData = null
            loadType = TTAdLoadType.UNKNOWN
            mediationAdSlot = null
            rewardAmount = 0
            rewardName = null
        }

        // 3. 发起加载
        val adManager = AdSdk.instance.getAdManager()

        // The result arrives asynchronously through FeedLoadListener, which forwards either the
        // first ad or an error to the callback.
        adManager.createAdNative(application).loadFeedAd(request, FeedLoadListener(callback))
    }

    /**
     * The ad counts as ready only when its mediation manager reports an express ad. A missing
     * manager counts as not ready.
     */
    override fun isReady(ad: Any): Boolean = (ad as TTFeedAd).mediationManager?.isExpress == true

    /**
     * Yields null when the ad has no mediation manager.
     */
    override fun toAdInfo(ad: Any) = (ad as TTFeedAd).mediationManager?.showEcpm

    override fun release(ad: Any) {
        (ad as TTFeedAd).destroy()
    }

    override fun render(ad: Any, activity: FragmentActivity, container: FrameLayout, listener: FeedAdCallback) {
        (ad as TTFeedAd).apply {
            //设置Dislike弹窗（模板需要dislike事件时使用）
            setDislikeCallback(activity, FeedDislikeCallback(listener))

            // 信息流模板的展示结果回调（仅内部使用）
            val adListener = FeedRenderListener(ad = this, listener = listener)
            // Both listeners are attached before render() runs, so the render outcome and dislike
            // events reach the forwarder.
            setExpressRenderListener(adListener)
        }.render()
    }
}
