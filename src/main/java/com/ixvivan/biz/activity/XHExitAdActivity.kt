/*
 * Runs an exit flow that loads every usable splash ad slot at once, shows the loaded ads one at a
 * time, then tries two interstitials before closing all activities and ending the process. Each
 * load feeds an unbounded Channel. A single loop reads from it, so splashes never overlap. The
 * channel closes after every sender finishes, which is what ends that loop. A second coroutine in
 * the same lifecycleScope animates the status text while this runs.
 */
package com.ixvivan.biz.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.ixvivan.advertising.topon.splash.AdSplashActivity
import com.ixvivan.advertising.topon.splash.SplashAdPreloader
import com.ixvivan.advertising.topon.splash.SplashLoadResult
import com.ixvivan.biz.databinding.ActivityExitAdBinding
import com.ixvivan.biz.util.AdDisplayHelper
import com.ixvivan.biz.util.AdSwitchHelper
import app.ads.sdk.Logger2
import app.ads.splash.FailedSplashResult
import app.ads.splash.SuccessSplashResult
import viewmodel.StateViewModel
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.system.exitProcess
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 退出广告页。
 *
 * 流程：
 *  1. 并行加载全部开屏广告，串行展示。
 *  2. 开屏展示完成后清理广告（cleanupAds(shouldRemoveAllViews = true)）。
 *  3. 在 20 秒超时窗口内连续展示 2 次插屏。
 *  4. 超时到或插屏展示完成后 → finishAndExitProcess() 结束进程。
 *
 * Back 键被拦截。
 */
class XHExitAdActivity : AdSplashActivity<ActivityExitAdBinding, StateViewModel>() {

    companion object {
        private const val TAG = "XHExitAdActivity"
        /**
         * This limit covers only the interstitial phase; the splash phase has no time limit.
         */
        private const val TIMEOUT_MS = 20000L
        private const val DOT_INTERVAL_MS = 400L
        private const val CLEARING_TEXT = "正在清除进程中..."
        private const val MAX_DOTS = 3

        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, XHExitAdActivity::class.java))
        }
    }

    override val mViewModel: StateViewModel by viewModel()

    override fun onBackPressedCustom(): Boolean = true

    /**
     * 使用 lifecycleScope 确保 Activity 销毁时协程自动取消，不泄漏。
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The order matters: splashes finish before cleanup. withTimeoutOrNull returns null
        // instead of throwing when time runs out, so finishAndExitProcess runs after a timeout
        // too.
        lifecycleScope.launch {
            playAllSplash()
            cleanupAds(shouldRemoveAllViews = true)
            withTimeoutOrNull(TIMEOUT_MS) {
                playInterstitialTwice()
            }
            finishAndExitProcess()
        }

        // 清除提示的点动画
        lifecycleScope.launch {
            playClearingDotsAnim()
        }
    }

    // ---- 开屏并行加载、串行展示 ----

    /**
     * 并行 load + 串行 show：加载完成的广告送入无界 Channel，由单一消费循环逐个展示。
     */
    private suspend fun playAllSplash() = supervisorScope {
        val slots = AdSwitchHelper.getSplashAdSlots()
        // 用无界容量的 Channel 作“消息队列”
        val ch = Channel<XHExitAdActivity.SplashResult>(Channel.UNLIMITED)

        // 并行 load
        val adTasks = slots.mapIndexedNotNull { i, slot ->
            if (slot.codeId.isNotBlank() && slot.available) {
                // i is the position in the full slot list, so skipped slots leave gaps. If slot 1
                // is blank, the loads carry indices 0 and 2.
                async { loadOneSplash(i, slot.codeId) }
            } else null
        }
        // 每个加载成功的结果就绪后送入 channel
        val senders = adTasks.map { deferred ->
            launch {
                val r = deferred.await()
                if (r != null) {
                    // A null result (failed load) is simply not sent.
                    ch.send(r)
                }
            }
        }

        // 全部发送完成后关闭 channel，结束下面的展示循环
        launch {
            // The channel closes only after every sender has joined. Closing earlier could drop
            // results, and never closing would leave the show loop suspended forever.
            senders.joinAll()
            ch.close()
        }

        // 串行展示
        for (r in ch) {
            // Each show suspends until showAd returns, so the next ad waits in the channel.
            showOneSplash(r)
        }

    }

    /**
     * 加载单个 splash。优先取 preloadCache，miss 则退化到 loadSplashAd。
     */
    private suspend fun loadOneSplash(index: Int, adId: String): XHExitAdActivity.SplashResult? {
        // 优先从 preloadCache 取已预加载广告
        var ad: CSJSplashAd? = null
        // Because remove takes the entry out, a second slot with the same codeId gets nothing from
        // the cache and falls back to loadSplashAd.
        val cached = SplashAdPreloader.cache.remove(adId)   // 取出即移除，防多次消费
        if (cached != null) {
            // Example: loadedAt 10 000 ms ago with expireMs 30 000 gives age 10 000 < 30 000, so
            // the cached ad is used.
            val age = System.currentTimeMillis() - cached.loadedAt
            if (age < cached.expireMs) {
                // 缓存未过期，直接使用
                ad = cached.ad
            } else {
                // 过期，释放并视为 miss
                cached.ad.mediationManager?.destroy()
                Logger2.log("SplashAdPreloader 缓存已过期，丢弃 codeId=$adId")
            }
        }

        // 如果有可用的预热广告，直接构造结果
        if (ad != null) {
            return XHExitAdActivity.SplashResult(index, adId, ad)
        }

        // 退化：走标准 loadSplashAd
        val loaded: SplashLoadResult = loadSplashAd(adId)
        // Any result type other than success or failure also gives null, so that slot is skipped.
        return when (loaded) {
            is SuccessSplashResult -> XHExitAdActivity.SplashResult(index, adId, loaded.ad)
            is FailedSplashResult -> {
                Logger2.log("XHExitAdActivity 开屏[$index]加载失败，跳过: code=${loaded.code} msg=${loaded.message}")
                null
            }
            else -> null
        }
    }

    private suspend fun showOneSplash(item: XHExitAdActivity.SplashResult) {
        try {
            showAd(item.ad, item.adId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.log("XHExitAdActivity 开屏[${item.index}]展示异常: ${e.message}")
        }
    }

    data class SplashResult(val index: Int, val adId: String, val ad: CSJSplashAd)

    // ---- 文本点动画 ----

    /**
     * 循环显示 1~3 个点，每 400ms 切换一次。
     */
    private suspend fun playClearingDotsAnim() {
        var dotCount = 0
        /**
         * This loop ends only when the scope is cancelled at delay or when the process exits.
         */
        while (true) {
            // From 0 the count goes 1, 2, 3, then 3 % 3 + 1 = 1 again.
            dotCount = dotCount % MAX_DOTS + 1
            mViewBinding.tvClearingTip.text = buildClearingText(dotCount)
            delay(DOT_INTERVAL_MS)
        }
    }

    private fun buildClearingText(dotCount: Int): SpannableString {
        val sp = SpannableString(CLEARING_TEXT)
        // "正在清除进程中" 占索引 0..6，点位于索引 7,8,9；未显示的点设为透明。
        for (i in dotCount until MAX_DOTS) {
            // For dotCount = 1, i runs over 1 and 2, so indices 8 and 9 turn transparent and only
            // one dot stays visible.
            val idx = 7 + i
            sp.setSpan(ForegroundColorSpan(Color.TRANSPARENT), idx, idx + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sp
    }

    // ---- 插屏展示 ----

    /**
     * 在超时窗口内展示 2 次插屏；插屏广告位为空时直接返回。
     */
    private suspend fun playInterstitialTwice() {
        val adId = AdSwitchHelper.getInterstitialCodeId()
        if (adId.isBlank()) return
        // 串行触发 2 次，避免“同时弹两个全屏”
        repeat(2) {
            // Each call suspends until a callback fires, so the second interstitial starts only
            // after the first one ends.
            showInterAdSuspend(adId)
        }
    }

    private suspend fun showInterAdSuspend(codeId: String) {
        // Both callbacks resume the coroutine. The isActive check keeps a second callback from
        // resuming it again. If neither callback fires, only the outer timeout ends the wait.
        suspendCancellableCoroutine<Unit> { cont ->
            // 任一回调触发即恢复协程
            AdDisplayHelper.showInterstitialAd(
                this,
                codeId,
                true,
                null,
                null,
                {
                    if (cont.isActive) cont.resume(Unit)
                },
                {
                    if (cont.isActive) cont.resume(Unit)
                },
                null
            )
        }
    }

    // ---- 收尾 ----

    private fun finishAndExitProcess() {
        // finishAffinity closes this task's activities before exitProcess(0) stops the JVM.
        finishAffinity()
        exitProcess(0)
    }
}
