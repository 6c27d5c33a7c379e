/*
 * Describes the rewarded-video ad kind for the fullscreen ad flow. load sends a one-ad request and
 * forwards results through RewardLoadListener. isReady, toAdInfo and release work on the loaded
 * TTRewardVideoAd through its mediation manager. show attaches the interaction listener and then
 * displays the ad. Methods taking Any cast it to TTRewardVideoAd, so they must only receive ads
 * loaded here.
 */
package app.ads.reward

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.embedded.scheduler.AdConfig
import app.embedded.scheduler.FullscreenInteractionCallback
import app.embedded.scheduler.SchedulerLoadCallback
import app.ads.sdk.AdRequest
import app.ads.sdk.AdSdk
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.ixvivan.advertising.AdGlobalCallBack
import com.ixvivan.advertising.core.FullscreenAdKind

/**
 * "激励视频"这种广告的种类描述。
 * 同一份结构，只要把里面几个变量（广告类型 / 怎么请求 / 怎么拿价格与销毁 / 怎么展示）换成激励视频的版本即可。
 */
class RewardAdKind : FullscreenAdKind {

    override val adType = AdGlobalCallBack.AdType.REWARD

    /**
     * 120000 ms is two minutes.
     */
    override val timeoutMs = 120000L

    override fun load(application: Application, config: AdConfig, callback: SchedulerLoadCallback) {
        // 组装穿山甲请求参数
        val request = AdRequest().apply {
            codeId = config.codeId
            adCount = 1
            supportDeepLink = true
            supportIconStyle = false
            supportRenderControl = false
            imageWidth = 640
            imageHeight = 320
            // Express size is fixed at 0f here, unlike the feed kind, which derives it from config
            // or screen width.
            expressWidth = 0f
            expressHeight = 0f
            mediaExtra = null
            userId = "defaultUser"
            // Orientation comes from the config here, whereas the feed request uses a fixed value.
            orientation = config.orientation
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

        // 发起加载
        val adManager = AdSdk.instance.getAdManager()

        adManager.createAdNative(application).loadRewardVideoAd(request, RewardLoadListener(callback))
    }

    /**
     * A null mediation manager makes the ad count as not ready.
     */
    override fun isReady(ad: Any): Boolean = (ad as TTRewardVideoAd).mediationManager?.isReady == true

    override fun toAdInfo(ad: Any) = (ad as TTRewardVideoAd).mediationManager?.showEcpm

    /**
     * Destruction goes through the mediation manager, so nothing is destroyed when that manager is
     * null.
     */
    override fun release(ad: Any) {
        (ad as TTRewardVideoAd).mediationManager?.destroy()
    }

    override fun show(ad: Any, activity: FragmentActivity, listener: FullscreenInteractionCallback) {
        (ad as TTRewardVideoAd).apply {
            // The interaction listener is set before showRewardVideoAd, so events raised during
            // the show reach the scheduler's callback.
            setRewardAdInteractionListener(RewardVideoListener(listener))
        }.showRewardVideoAd(activity)
    }
}
