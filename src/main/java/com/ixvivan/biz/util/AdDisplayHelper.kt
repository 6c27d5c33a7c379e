/*
 * Gates and launches interstitial, native and rewarded video ads. Each entry point first checks
 * membership from the saved user info, then asks AdSwitchHelper whether the configured slot is
 * enabled. When either check rules the ad out, the caller's callbacks run at once as a skip, a
 * close or a granted reward. Otherwise interstitial and rewarded requests are enqueued on a
 * per-codeId cache with an event listener. Native requests are served from a scheduler's ad cache,
 * or queued against their container until an ad arrives.
 */
package com.ixvivan.biz.util

import app.ads.reward2.AdCallbackHelper
import app.ads.reward2.AdHelperConfig
import adstate.InterstitialState
import app.ads.reward2.RewardResultHandler
import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ads.helper.NativeAdHelper
import com.ixvivan.advertising.topon.inter.InterAdCache
import com.ixvivan.advertising.topon.native_.NativeAdCache
import com.ixvivan.advertising.topon.reward.RewardAdCache
import com.ixvivan.biz.UserManager
import com.ixvivan.common.base.BaseActivity
import app.embedded.scheduler.CachedAd
import app.embedded.scheduler.PendingLoad
import embedded.LoaderLifecycleObserver
import app.ads.feed.NativeAdForwarder
import app.ads.fullscreen.RewardAdEventListener
import kotlin.jvm.internal.Ref
import app.ads.sdk.Logger2 as AdLog
import registry.AdRegistry

/**
 * 广告展示工具：插屏、原生、激励视频广告的展示入口，
 * 展示前按会员状态和远程开关判断是否需要加载广告。
 */
object AdDisplayHelper {

    // ──────────────────────────────────────────
    //  公开 API
    // ──────────────────────────────────────────

    /**
     * 展示插屏广告
     *
     * @param context 页面上下文（需为 FragmentActivity）
     * @param codeId 广告位 ID
     * @param checkMember 为 true 时会员用户直接跳过不加载广告
     * @param onStart 开始展示流程时回调
     * @param onLoaded 广告加载成功回调
     * @param onSkip 广告跳过/关闭回调
     * @param onFail 广告加载失败回调
     * @param onComplete 跳过或失败之后回调
     */
    fun showInterstitialAd(
        context: Context,
        codeId: String,
        checkMember: Boolean,
        onStart: (() -> Unit)?,
        onLoaded: (() -> Unit)?,
        onSkip: (() -> Unit)?,
        onFail: (() -> Unit)?,
        onComplete: (() -> Unit)?
    ) {
        // The cast throws ClassCastException for any context that is not a FragmentActivity,
        // before any callback runs.
        val activity = context as FragmentActivity
        val start: () -> Unit = { onStart?.invoke() }
        val loaded: () -> Unit = { onLoaded?.invoke() }
        // Skip and fail both end with onComplete, so onComplete runs once after whichever of the
        // two ends the flow.
        val skip: () -> Unit = { onSkip?.invoke(); onComplete?.invoke() }
        val fail: () -> Unit = { onFail?.invoke(); onComplete?.invoke() }
        // onStart fires before the membership check, so it runs on every path, including the ones
        // that skip straight away.
        start()
        // With checkMember false, members go through the same switch check as everyone else.
        if (checkMember && UserManager.isMember(UserManager.getSavedUserInfo())) {
            AdLog.d("InterAdHelper   会员用户跳过展示  codeId=$codeId")
            skip()
        } else {
            if (codeId.isNotEmpty() && AdSwitchHelper.isInterstitialEnabled(codeId)) {
                // compareAndSet flips the shared in-flight flag from false to true for one caller
                // only; that caller gets isFirst true, and every call made while the flag stays
                // true gets false.
                val isFirst = InterstitialState.inFlight.compareAndSet(false, true)
                AdCallbackHelper.counter.incrementAndGet()
                val config = AdHelperConfig(skip, isFirst, loaded, fail)
                // The listener wraps the config holding skip, loaded and fail, so the cache
                // reports the outcome through those wrappers rather than directly to the caller.
                InterAdCache.getOrCreate(1, 1, codeId)
                    .enqueue(activity, RewardAdEventListener(config, 0))
                // Returning here keeps the skip below from running alongside the enqueued request.
                return
            }
            // Reached when codeId is empty or its interstitial row is missing or disabled; the
            // debug line records the switch inputs before skip triggers onSkip and onComplete.
            AdLog.d("InterAdHelper   codeId=$codeId  ${AdSwitchHelper.buildAdDebugInfo("interstitial")}")
            skip()
        }
    }

    /**
     * 使用默认插屏广告位展示插屏广告，会员用户跳过
     */
    fun showInterstitialAdDefault(
        context: Context,
        onSkip: (() -> Unit)? = null,
        onFail: (() -> Unit)? = null
    ) {
        // Passes checkMember true and no start, loaded or complete callbacks; if no portrait
        // interstitial row exists, the codeId is empty and the call ends on the skip path.
        showInterstitialAd(
            context,
            AdSwitchHelper.getInterstitialCodeId(),
            true,
            null,
            null,
            onSkip,
            onFail,
            null
        )
    }

    /**
     * 封装原生广告展示：优先展示未过期的缓存广告，否则加入等待队列
     *
     * @param container 广告展示容器
     * @param context 页面上下文（需为 FragmentActivity）
     */
    fun showNativeAd(
        container: FrameLayout,
        context: Context
    ) {
        // Only the first portrait native row is used; a missing row or a null numValue yields an
        // empty codeId, which falls through to the close at the end.
        val nativeSwitch = AdSwitchHelper.getSwitchByIndex(0, "native", false)
        val codeId = nativeSwitch?.numValue ?: ""
        val activity = context as FragmentActivity

        val onLoaded: (() -> Unit)? = null
        val onFail: ((Boolean) -> Unit)? = null
        val loaded: () -> Unit = { onLoaded?.invoke() }
        val closed: (Boolean) -> Unit = { result -> onFail?.invoke(result) }

        // Members never reach the scheduler; the ad is reported closed with true.
        if (UserManager.isMember(UserManager.getSavedUserInfo())) {
            AdLog.d("NativeAdHelper   会员用户跳过展示  codeId=$codeId")
            closed(true)
            return
        }
        if (codeId.isNotEmpty()) {
            val codeSwitch = AdSwitchHelper.findSwitchByCodeId("native", codeId)
            // The row is looked up again by codeId, so its own status flags and the global rules
            // decide availability.
            if (codeSwitch != null && AdSwitchHelper.isSwitchEnabled(codeSwitch)) {
                val helper = NativeAdHelper(closed, loaded)
                val scheduler = NativeAdCache.getOrCreate(0f, 0f, 1, 3000000L, codeId)
                val listener = NativeAdForwarder(helper)
                scheduler.app = activity.application
                // A destroyed activity is reported through the forwarder's error path, and the
                // method returns before an observer is registered or a cached ad is taken.
                if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    listener.onError(-1, "activity already destroyed")
                    return
                }
                val activeAds = scheduler.layoutAds
                val pendingRequests = scheduler.pendingRequests
                val adKind = scheduler.kind
                // A repeated show for the same container only logs a warning; the flow continues,
                // so a new pending request for that container replaces the old map entry.
                if (activeAds.containsKey(container) || pendingRequests.containsKey(container)) {
                    AdLog.w(
                        "EmbeddedAdScheduler(${adKind.adType}): container=${System.identityHashCode(container)}" +
                            " show() 被重复调用，该容器已存在 activeAd=${activeAds.containsKey(container)}" +
                            " pendingRequest=${pendingRequests.containsKey(container)}"
                    )
                }
                // 每个 Activity 只注册一次生命周期观察者
                if (scheduler.layoutRefs.put(activity, true) == null) {
                    // put returns null only when the activity was not yet a key, so the lifecycle
                    // observer is added on the first show from each activity.
                    activity.lifecycle.addObserver(LoaderLifecycleObserver(scheduler, activity))
                }
                // 取出第一个未过期的缓存广告，过期的直接销毁
                val now = System.currentTimeMillis()
                var cached: CachedAd? = null
                // Age is measured against the single now taken before the loop. A null from poll
                // means the queue emptied between the check and the poll, so the loop goes back to
                // the isEmpty test. With a 5000 ms timeout, an ad loaded 6000 ms ago is released
                // and the next one is polled, while one loaded 4000 ms ago is shown. An age equal
                // to the timeout counts as expired.
                while (true) {
                    val adCache = scheduler.cachedAds
                    if (adCache.isEmpty()) {
                        cached = null
                        break
                    }
                    cached = adCache.poll()
                    if (cached == null) {
                        continue
                    }
                    if (now - cached.loadTime < scheduler.timeoutMillis) {
                        break
                    }
                    AdLog.w("EmbeddedAdScheduler(${adKind.adType}): 发现过期广告，直接销毁 codeId=${scheduler.config.codeId}")
                    adKind.release(cached.ad)
                }
                val ad = cached?.ad
                if (ad != null) {
                    AdLog.d("EmbeddedAdScheduler(${adKind.adType}): container=${System.identityHashCode(container)} 命中缓存，直接展示")
                    // On a cache hit, the shared callback is told the ad came from cache, tryLoad
                    // runs before render, and the method returns without queuing the container.
                    AdRegistry.adCallback?.onShowFromCache(adKind.adType, scheduler.config.codeId)
                    scheduler.tryLoad()
                    scheduler.render(activity, ad, container, listener)
                    return
                }
                AdLog.d(
                    "EmbeddedAdScheduler(${adKind.adType}): container=${System.identityHashCode(container)}" +
                        " 缓存没了，加入等待队列 (当前等待数: ${pendingRequests.size + 1})"
                )
                // On a miss, the container waits in pendingRequests with its activity and
                // forwarder, keyed by container, and tryLoad is then asked to load.
                pendingRequests[container] = PendingLoad(activity, container, listener)
                scheduler.tryLoad()
                return
            }
        }
        // Reached when codeId is empty or its native row is missing or disabled.
        AdLog.d("NativeAdHelper   codeId=$codeId  ${AdSwitchHelper.buildAdDebugInfo("native")}")
        closed(true)
    }

    /**
     * 展示激励视频广告，会员用户或广告不可用时直接视为奖励成功
     *
     * @param activity BaseActivity 上下文
     * @param onResult 最终结果回调
     */
    fun showRewardedAd(
        activity: BaseActivity<*>,
        onResult: ((Boolean) -> Unit)
    ) {
        // Only the first portrait rewarded row supplies the codeId.
        val rewardedSwitch = AdSwitchHelper.getSwitchByIndex(0, "rewarded_video", false)
        val codeId = rewardedSwitch?.numValue ?: ""

        val onStart: (() -> Unit)? = null
        val onLoaded: (() -> Unit)? = null
        val onDismiss: (() -> Unit)? = null
        val onRewarded: (() -> Unit)? = null
        val onFail: (() -> Unit)? = null
        val start: () -> Unit = { onStart?.invoke() }
        val loaded: () -> Unit = { onLoaded?.invoke() }
        val dismiss: () -> Unit = { onDismiss?.invoke() }
        // rewarded passes its flag straight to onResult and failed always reports false, so
        // onResult sees true only on a grant or on the early paths below.
        val rewarded: (Boolean) -> Unit = { granted -> onRewarded?.invoke(); onResult(granted) }
        val failed: () -> Unit = { onFail?.invoke(); onResult(false) }

        start()
        // Members and unavailable slots both count as granted: onResult gets true before dismiss
        // runs, and no ad is requested.
        if (UserManager.isMember(UserManager.getSavedUserInfo())) {
            AdLog.d("RewardAdHelper   会员用户跳过展示  codeId=$codeId")
            rewarded(true)
            dismiss()
        } else if (codeId.isEmpty() || !AdSwitchHelper.isRewardedEnabled(codeId)) {
            AdLog.d("RewardAdHelper   codeId=$codeId  ${AdSwitchHelper.buildAdDebugInfo("rewarded_video")}")
            rewarded(true)
            dismiss()
        } else {
            AdCallbackHelper.counter.incrementAndGet()
            // granted starts false and is shared with the handler. Once the ad is enqueued, the
            // handler holds loaded, dismiss, rewarded and failed and is the only route to
            // onResult.
            val granted = Ref.BooleanRef()
            val handler = RewardResultHandler(loaded, granted, dismiss, rewarded, failed)
            RewardAdCache.getOrCreate(1, 1, codeId)
                .enqueue(activity, RewardAdEventListener(handler, 1))
        }
    }
}
